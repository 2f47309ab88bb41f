/*
 * A vertical list of featured betting event rows that all share one click listener.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEvent;

public class FeaturedBettingEventsView extends LinearLayout {
	private BettingEventView.BettingEventClickListener clickListener;

	public FeaturedBettingEventsView(BettingEventView.BettingEventClickListener listener, Context context) {
		super(context);

		clickListener = listener;

		setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * Rebuilds all rows from scratch. Each row uses the featured layout with featuredOnly true, so
	 * featured non-live events show their date after the track name. An empty list leaves no rows.
	 */
	public final void setEvents(List<BettingEvent> events) {
		removeAllViews();

		for (BettingEvent event : events) {
			addView(
					new BettingEventView(
							clickListener,
							getContext(),
							event,
							R.layout.betting_event_featured,
							true
					)
			);
		}
	}
}
