/*
 * Static legend popup: it inflates its layout, binds six labels and fills each from two string
 * resources, the first in bold followed by " = " and then the second. Only the context is passed
 * in, so the content never varies between instances.
 */
package se.ixdazo.travappen.view.popup;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class HorseStatisticsPopupView extends LinearLayout {

	TextView vsLabel;
	TextView vdLabel;
	TextView vlLabel;
	TextView glLabel;
	TextView g10Label;
	TextView tlLabel;

	public HorseStatisticsPopupView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = inflater.inflate(R.layout.popup_horse_statistics, this, true);
        ButterKnife.inject(rootView);

        vsLabel.setText(buildLabel(R.string.horse_information_vs_explanation, R.string.horse_information_vs));
        vdLabel.setText(buildLabel(R.string.horse_information_vd_explanation, R.string.horse_information_vd));
        vlLabel.setText(buildLabel(R.string.horse_information_vl_explanation, R.string.horse_information_vl));
        glLabel.setText(buildLabel(R.string.horse_information_gl_explanation, R.string.horse_information_gl));
        g10Label.setText(buildLabel(R.string.horse_information_g10_explanation, R.string.horse_information_g10));
        tlLabel.setText(buildLabel(R.string.horse_information_tl_explanation, R.string.horse_information_tl));
	}

	/**
	 * The first id becomes the bold part and the second follows it; the calls pass the
	 * *_explanation id first. Example: strings A and B show as bold "A = " followed by B. Both
	 * strings are parsed as HTML, so any markup characters in them are interpreted rather than
	 * shown.
	 */
	private Spanned buildLabel(int labelId, int definitionId) {
		String text = "<b>" + getContext().getString(labelId) + " = </b>" + getContext().getString(definitionId);
		return Html.fromHtml(text);
	}

}
