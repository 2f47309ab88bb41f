package se.ixdazo.travappen.view.popup;

import android.view.View;

import se.ixdazo.travappen.activity.HorseNoteActivity;

class HorseNoteActionPopup$2 implements View.OnClickListener {

    private HorseNoteActionPopup popup;

    HorseNoteActionPopup$2(HorseNoteActionPopup popup) {
        this.popup = popup;
    }

    /**
     * Dismissed before the editor starts so the dialog does not stay open behind it.
     */
    @Override
    public void onClick(View v) {
        popup.dialog.dismiss();
        HorseNoteActivity.startEditNote(popup.context, popup.horse, popup.note);
    }
}
