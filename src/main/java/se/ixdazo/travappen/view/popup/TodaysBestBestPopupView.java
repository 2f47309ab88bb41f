/*
 * Popup body made only of a fixed layout inflated into this view. No data is passed in and no text
 * is set in code.
 */
package se.ixdazo.travappen.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class TodaysBestBestPopupView extends LinearLayout{

	public TodaysBestBestPopupView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root_view = inflater.inflate(R.layout.popup_tb_best_bets, this, true);
		ButterKnife.inject(root_view);

	}
}
