/*
 * A vertical block listing one group of betting events. bindGroup discards every child, including
 * the layout inflated by the constructor. It then rebuilds the block as a header, an optional
 * today's-best-bet article, and event rows separated by dividers, with a closing view after the
 * last row.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventsGroup;
import se.ixdazo.travappen.utils.TravappenSharedPreferencesUtils;

public class BettingEventsGroupView extends LinearLayout {
	private BettingEventsGroup group;
	private BettingEventView.BettingEventClickListener clickListener;
	private LayoutInflater inflater;
	/**
	 * Read only in bindGroup, so setShowTodaysBestBet must be called before binding to take
	 * effect.
	 */
	private boolean showTodaysBestBet = false;

	public BettingEventsGroupView(BettingEventView.BettingEventClickListener listener, Context context) {
		super(context);

		clickListener = listener;

		new TravappenSharedPreferencesUtils(context);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.betting_events_group, this, true);

		setOrientation(LinearLayout.VERTICAL);

		Resources res = context.getResources();
		int color = res.getColor(R.color.basic_divider);
	}

	private void addEventView(Context context, BettingEvent event) {
		addView(
				new BettingEventView(
						clickListener,
						context,
						event,
						R.layout.betting_event_with_background,
						false
				)
		);
	}

	public final void bindGroup(Context context, BettingEventsGroup g) {
		group = g;

		// rebuild all child views for this group
		removeAllViews();

		addView(new BettingEventsGroupHeader(context, group));

		// The article appears only when it is enabled and the group's date falls on the current
		// day.
		if (showTodaysBestBet && DateUtils.isToday(group.getDate())) {
			addView(new TodaysBestBetArticleView(context));
			addView(inflater.inflate(R.layout.divider_solid, this, false));
		}

		int i = 0;

		// Every event but the last is followed by a divider; the last gets betting_event_last
		// instead. With three events the order is: event 0, divider, event 1, divider, event 2,
		// closing view.
		for (i = 0; i < group.getEvents().size() - 1; i++) {
			BettingEvent child = group.getEvent(i);

			addEventView(context, child);
			addView(inflater.inflate(R.layout.divider_solid, this, false));
		}

		BettingEvent child = group.getEvent(i);

		addEventView(context, child);
		addView(inflater.inflate(R.layout.betting_event_last, this, false));
	}

	public final void setShowTodaysBestBet(boolean showTodaysBestBet) {
		this.showTodaysBestBet = showTodaysBestBet;
	}
}
