package se.ixdazo.travappen.view.popup;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.persistence.TravQueryHandler;

/**
 * Dialog offering edit or delete for one horse note. Both actions dismiss the dialog before
 * acting.
 */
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

        popup.findViewById(R.id.edit_note).setOnClickListener(editListener);
        popup.findViewById(R.id.delete_note).setOnClickListener(deleteListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(popup);

        dialog = builder.create();
    }

    /**
     * Field initializers run before the constructor body, so both listeners already exist when the
     * constructor attaches them.
     */
    private View.OnClickListener deleteListener = new HorseNoteActionPopup$1(this);

    private View.OnClickListener editListener = new HorseNoteActionPopup$2(this);

    public final void show() {
        dialog.show();
    }
}
