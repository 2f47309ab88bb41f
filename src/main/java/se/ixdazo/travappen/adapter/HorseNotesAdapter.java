/*
 * Lists one horse's notes from a cursor, each row showing the note's update time and comment plus
 * a menu button. newView inflates a row and attaches the click listener, and both newView and
 * bindView fill the text and tag the button with a HorseNote built from the current cursor row.
 * onClick reads that tag back and opens an action popup for the note and horse. The constructor
 * starts with no cursor and always uses horse_details_list_note_item, whatever layout and cursor
 * are passed, so the cursor has to be supplied later.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.view.HorseNoteView;
import se.ixdazo.travappen.view.popup.HorseNoteActionPopup;

public class HorseNotesAdapter extends SimpleCursorAdapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final int layoutId;
    private Horse horse;

    public HorseNotesAdapter(Horse horse, Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, R.layout.horse_details_list_note_item, null, from, null, FLAG_REGISTER_CONTENT_OBSERVER );
        this.horse = horse;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutId = R.layout.horse_details_list_note_item;
    }

    private static void bindNoteViews(View view, Cursor cursor) {
        // The cursor must provide "comment" and "updated" columns. "updated" is read as
        // milliseconds for a Date.
        String horseNoteComment = cursor.getString(cursor.getColumnIndex("comment"));
        long horseNoteUpdated = cursor.getLong(cursor.getColumnIndex("updated"));
        // The tag carries the note itself, so a click does not depend on the cursor's position at
        // that moment.
        view.findViewById(R.id.note_menu_button).setTag(new HorseNote(cursor));
        ((TextView)view.findViewById(R.id.content)).setText(HorseNoteView.formatNote(new Date(horseNoteUpdated), horseNoteComment));
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindNoteViews(view, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View newView = inflater.inflate(layoutId, parent, false);
        newView.findViewById(R.id.note_menu_button).setOnClickListener(this);
        bindNoteViews(newView, cursor);
        return newView;
    }

    @Override
    public void onClick(View view) {
        // The view is the menu button, whose tag was set in bindNoteViews.
        HorseNote horseNote = (HorseNote) view.getTag();
        HorseNoteActionPopup popup = new HorseNoteActionPopup(view.getContext(), horse, horseNote);
        // show popup
        popup.show();
    }
}
