/*
 * Popup body showing a header built from the horse's starting number and name, for example "5
 * Name", above a free-text comments block. The layout is inflated into this view and both fields
 * are bound before the texts are set, so the horse must be non-null at construction.
 */
package se.ixdazo.travappen.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;

public class HorseCommentsPopupView extends LinearLayout{

	TextView commentsHeader;
	TextView commentsContent;

	private Horse horse = null;
	private String comments = null;

	public HorseCommentsPopupView(Context context, Horse horse, String comments) {
		super(context);
		this.horse = horse;
		this.comments = comments;

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root_view = inflater.inflate(R.layout.popup_comments, this, true);
        ButterKnife.inject(root_view);

        commentsHeader.setText(this.horse.getStartingNr() + " " + this.horse.getName());
        commentsContent.setText(this.comments);
	}
}
