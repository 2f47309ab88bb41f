/*
 * Popup body for one horse: starting number (struck through when scratched), name, a driver and
 * trainer line, and the stake distribution and win odds when present. It starts in the selected
 * state because HorseCell opens it on a selecting tap. Each tap on the number view flips that
 * state, restyles the number and reports the new state to the listener. All view fields, and the
 * number view's click wiring, are filled by CouponPopupView$$ViewInjector during inflateLayout.
 */
package se.ixdazo.travappen.view.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;

public class CouponPopupView extends LinearLayout {

	View delimiter;
	CouponPopupNumberView horseNumberView;
	TextView horseNameView;
	TextView horseDriverView;
	TextView horseStackPercentageView;
	TextView horseOddsView;

	private OnHorseNumberClickListener listener;
	private Horse horse;
	private boolean selected = true;

	/**
	 * This constructor only inflates and binds the views; listener and horse stay unset.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CouponPopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public CouponPopupView(Context context, Horse horse, OnHorseNumberClickListener listener) {
		super(context);
		this.listener = listener;

		// Must run before any view field is touched, since the fields are null until injection.
		inflateLayout(context);

		this.horse = horse;
		horseNumberView.setHorse(horse);
		horseNumberView.setText(String.valueOf(horse.getStartingNr()));

		if (horse.isScratched()) {
			horseNumberView.setBackgroundResource(R.drawable.coupon_horse_scratched);
		}

		horseNameView.setText(horse.getName());

		// Example: driver name first, surname last and trainer short name tr give "first last
		// (tr)".
		String driverText = horse.getDriverName() + " " + horse.getDriverSurname() + " (" + horse.getTrainerShortName() + ")";
		horseDriverView.setText(driverText);

		if (this.horse.getStakeDistributionPercent() != null) {
	        this.horseStackPercentageView.setText(this.horse.getStakeDistributionPercent() + "%");
	        horseStackPercentageView.setVisibility(View.VISIBLE);
		}

		if(this.horse.getOddsWin() != null) {
			this.horseOddsView.setText(String.valueOf(this.horse.getOddsWin()));
			horseOddsView.setVisibility(View.VISIBLE);
		}

		// The delimiter is hidden as soon as either value is shown, and stays visible only when
		// both are missing.
		if(this.horse.getOddsWin() != null || this.horse.getStakeDistributionPercent() != null) {
			delimiter.setVisibility(View.GONE);
		}

		invalidate();
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, inflate returns this view itself, so injection binds into this
		// object's fields.
		View rootView = inflater.inflate(R.layout.popup_coupon, this, true);
        ButterKnife.inject(rootView);
	}

	public final void onHorseNumberClick() {
		selected = !selected;
		if (selected) {
			horseNumberView.setBackgroundResource(R.drawable.coupon_horse_selected);
			horseNumberView.setTextColor(Color.WHITE);
		} else {
			horseNumberView.setBackgroundResource(R.drawable.coupon_horse_selector);
			horseNumberView.setTextColor(Color.BLACK);
		}

		// When HorseCell opened the popup, the listener is that cell, which mirrors the new state
		// onto itself.
		listener.onSelectionChanged(selected);
	}

	public interface OnHorseNumberClickListener {
	    void onSelectionChanged(boolean selected);
	}
}
