/*
 * Shows one note for a horse as a bold date followed by the comment text. Tapping the action view
 * opens an action popup for that note and horse. The constructor inflates and binds before setting
 * text, because contentLabel is only assigned by injection.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.view.popup.HorseNoteActionPopup;

public class HorseNoteView extends LinearLayout {
	/**
	 * "dd EEE" gives the day of the month and the short weekday in the default locale, for example
	 * "05 Mon". One instance is shared by every note view.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd EEE");
	
	TextView contentLabel;
	
	private Horse horse;
	private HorseNote note;

	public HorseNoteView(Context context, Horse horse, HorseNote note) {
		super(context);
		ButterKnife.inject(View.inflate(getContext(), R.layout.view_horse_note, this));
		
		this.horse = horse;
		this.note = note;
		
		this.contentLabel.setText(formatNote(note.getUpdated(), note.getComment()));
	}
	
	public static Spanned formatNote(Date date, String note) {
		// The note is inserted into HTML, so any markup in the comment is rendered as well.
		return Html.fromHtml("<b>" + dateFormat.format(date) + "</b> " + note);
	}
	
	public final void noteAction() {
		new HorseNoteActionPopup(getContext(), horse, note).show();
	}
}
