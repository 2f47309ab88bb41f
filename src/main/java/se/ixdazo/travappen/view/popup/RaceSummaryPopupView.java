/*
 * Popup body that shows a race's long info text in a single label. The layout is inflated into
 * this view and the label bound before use. With a null race the label keeps whatever text the
 * layout gives it.
 */
package se.ixdazo.travappen.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Race;

public class RaceSummaryPopupView extends LinearLayout {

    TextView longinfoLabel;

    private Race race;

    public RaceSummaryPopupView(Context context, Race race) {
        super(context);
        this.race = race;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.popup_race, this, true);
        ButterKnife.inject(rootView);

        if(this.race != null) {
            this.longinfoLabel.setText(this.race.longInfo);
        }
    }
}
