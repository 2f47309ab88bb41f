/*
 * A row header that shows one horse's starting number, name, driver and trainer, stake share and
 * win odds, and turns checkbox toggles into select and deselect events. Each constructor inflates
 * the layout from getLayoutId into this view and injects the fields, so a subclass can supply
 * another layout with the same ids. setHorse fills the views. The horse and the listener must both
 * be set before the checkbox is toggled, because onHorseChecked passes the stored horse straight
 * to the listener.
 */
package se.ixdazo.travappen.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;

public class HorseHeaderView extends LinearLayout {
	CheckBox horseNumberView;
	
	TextView horseNameView;
	
	TextView horseDriverView;
	
	TextView horseStackPercentageView;
	
	TextView horseOddsView;
	
	private Horse horse;
	private HorseListener listener;

	public interface HorseListener {
		public void onHorseSelected(Horse horse);

		public void onHorseDeselected(Horse horse);
	}

	public HorseHeaderView(Context context) {
		super(context);
		init(context);
	}

	public HorseHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public HorseHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns this view itself, so injection runs against this
		// container and its new children.
		ButterKnife.inject(inflater.inflate(getLayoutId(), this, true));
	}

	/**
	 * An override must return a layout that still holds the five ids the injector requires, or
	 * injection fails.
	 */
	protected int getLayoutId() {
		return R.layout.view_horse_header;
	}

	public final void setHorse(final Horse horse) {
		this.horse = horse;

		this.horseNumberView.setText(String.valueOf(horse.getStartingNr()));
		// Scratched horses get a disabled checkbox so they can't be selected, and a scratch
		// background.
		if (horse.isScratched()) {
			this.horseNumberView.setEnabled(false);
			this.horseNumberView.setBackgroundResource(R.drawable.resultlist_start_number_background_scratch);
		}
		
		this.horseNameView.setText(horse.getName());
		// For example, driver name "A", surname "B" and trainer "C" give "A B (C)".
		this.horseDriverView.setText(
				horse.getDriverName() + " " + 
				horse.getDriverSurname() + " (" + horse.getTrainerShortName() + ")" 
				);

		// Without marks, both the stake and odds labels show "--".
		if (horse.getMarks() != null) {
			// For example, a stake distribution of 12 reads "12%".
			this.horseStackPercentageView.setText(horse.getMarks().getStakeDistributionPercent() + "%");
			this.horseOddsView.setText(String.valueOf(horse.getMarks().getOddsWin()));
		} else {
			this.horseStackPercentageView.setText("--");
			this.horseOddsView.setText("--");
		}
	}
	
	public final void setListener(HorseListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Called by the injector's checkbox listener. Checking sends onHorseSelected and unchecking
	 * sends onHorseDeselected, both with the horse from the last setHorse.
	 */
	public final void onHorseChecked(boolean checked) {
		if (checked) {
			listener.onHorseSelected(horse);
		} else {
			listener.onHorseDeselected(horse);
		}
	}
}
