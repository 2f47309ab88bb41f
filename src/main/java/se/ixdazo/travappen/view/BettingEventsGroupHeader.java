/*
 * A section header for one group of betting events. It inflates its layout into itself, binds
 * groupName and writes the group's formatted date once. There is no rebind method, so a different
 * group needs a new header.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEventDateUtils;
import se.ixdazo.travappen.model.BettingEventsGroup;

public class BettingEventsGroupHeader extends LinearLayout {
	@InjectView(R.id.eventName)
	TextView groupName;

	public BettingEventsGroupHeader(Context context, BettingEventsGroup group) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View topView = inflater.inflate(R.layout.betting_events_group_header, this, true);
		ButterKnife.inject(topView);

	    groupName.setText(BettingEventDateUtils.formatGroupDate(group));
	}
}
