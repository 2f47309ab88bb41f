package se.ixdazo.travappen.view.popup;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import se.ixdazo.travappen.persistence.TravProvider;

class HorseNoteActionPopup$1 implements View.OnClickListener {

    private HorseNoteActionPopup popup;

    HorseNoteActionPopup$1(HorseNoteActionPopup popup) {
        this.popup = popup;
    }

    /**
     * The note id is appended to the notes URI, so id 42 gives the URI ending in "/42". No
     * selection or arguments are passed, only that URI.
     */
    @Override
    public void onClick(View view) {
        popup.dialog.dismiss();
        Uri deleteUri = ContentUris.withAppendedId(TravProvider.ContentURIs.horseNotesUri, popup.note.getId());
        popup.queryHandler.startDelete(0, null, deleteUri, null, null);
    }
}
