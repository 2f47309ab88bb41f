/*
 * A tappable race header. setBettingEventInfo fills the top line from the event's track condition.
 * setRace fills the bottom line and keeps the race that the popup is built from.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.view.popup.Popup;
import se.ixdazo.travappen.view.popup.RaceSummaryPopupView;

/**
 * Summary of one race: the track condition and the race's info on one line. A tap shows the whole
 * info in a popup.
 */
public class RaceSummary extends LinearLayout implements View.OnClickListener {

    private TextView trackConditionLabel;
    private TextView infoLabel;
    private Race race;

    public RaceSummary(Context context) {
        this(context, null);
    }

    /**
     * The view listens to its own clicks, so a tap anywhere on either line opens the popup.
     */
    public RaceSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        trackConditionLabel = new TextView(context);
        infoLabel = new SingleLineTextView(context);
        addView(trackConditionLabel);
        addView(infoLabel);
        setOnClickListener(this);
    }

    public final void setBettingEventInfo(BettingEventInfo bettingEventInfo) {
        trackConditionLabel.setText(bettingEventInfo.betEvent.trackCondition);
    }

    public final void setRace(Race race) {
        this.race = race;
        infoLabel.setText(race.longInfo);
    }

    @Override
    public void onClick(View v) {
        // The popup is anchored at this view and shows the race last given to setRace; before any
        // setRace that race is null.
        new Popup(this, new RaceSummaryPopupView(getContext(), race), R.style.Animations_GrowFromTopRight).show();
    }
}
