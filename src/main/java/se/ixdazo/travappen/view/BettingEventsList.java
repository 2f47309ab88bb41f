/*
 * A ListView that can carry one featured-events view as a list header.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BettingEventsList extends ListView {
	private FeaturedBettingEventsView featuredView;

	public BettingEventsList(Context context) {
		super(context);
	}

	public BettingEventsList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BettingEventsList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final FeaturedBettingEventsView getFeaturedView() {
		return featuredView;
	}

	public final void setFeaturedView(FeaturedBettingEventsView featuredView) {
		// The view is stored and added only while no featured view is stored; once one is set,
		// later calls change nothing.
		if (this.featuredView == null) {
			this.featuredView = featuredView;
			this.addHeaderView(this.featuredView);
		}
	}
}
