/*
 * Dialog offering two actions for a horse note. Edit opens the note editor activity, and delete
 * removes the note row through the content provider without waiting for the result. The
 * constructor inflates the button layout, wires both buttons and builds the AlertDialog; show only
 * displays it. Both listeners close the dialog first and then use the context, horse and note
 * stored on this object.
 */
package se.ixdazo.travappen.view.popup;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.HorseNoteActivity;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.persistence.TravProvider;
import se.ixdazo.travappen.persistence.TravQueryHandler;

public class HorseNoteActionPopup {

    TravQueryHandler queryHandler;
    Context context;
    HorseNote note;
    Horse horse;
    AlertDialog dialog;

    public HorseNoteActionPopup(Context context, Horse horse, HorseNote note) {
        this.context = context;
        this.note = note;
        this.horse = horse;

        queryHandler = new TravQueryHandler(context.getContentResolver());

        final View popup = View.inflate(context, R.layout.popup_horse_note, null);

        // deleteListener and editListener are field initializers, which Java runs before the rest
        // of the constructor body, so both are already set here.
        popup.findViewById(R.id.edit_note).setOnClickListener(editListener);
        popup.findViewById(R.id.delete_note).setOnClickListener(deleteListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(popup);

        dialog = builder.create();
    }

    private View.OnClickListener deleteListener = new DeleteClickListener(this);

    private View.OnClickListener editListener = new EditClickListener(this);

    public final void show() {
        dialog.show();
    }

    static class DeleteClickListener implements View.OnClickListener {

        private HorseNoteActionPopup popup;

        DeleteClickListener(HorseNoteActionPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View view) {
            popup.dialog.dismiss();
            // The note's id is appended as the last path segment, e.g. id 42 gives the horse notes
            // URI followed by "/42".
            Uri deleteUri = ContentUris.withAppendedId(TravProvider.ContentURIs.horseNotesUri, popup.note.getId());
            // Token 0 and null cookie, selection and arguments: the row is picked by the URI
            // alone.
            popup.queryHandler.startDelete(0, null, deleteUri, null, null);
        }
    }

    static class EditClickListener implements View.OnClickListener {

        private HorseNoteActionPopup popup;

        EditClickListener(HorseNoteActionPopup popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            popup.dialog.dismiss();
            HorseNoteActivity.startEditNote(popup.context, popup.horse, popup.note);
        }
    }
}
