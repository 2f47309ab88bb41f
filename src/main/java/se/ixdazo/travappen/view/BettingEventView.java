/*
 * A row for one betting event. The full constructor inflates a layout, binds fields, and fills in
 * the track name, icon and status labels. It routes clicks on the whole row and on the two labels
 * to a BettingEventClickListener. The two-argument constructors only inflate and bind, leaving
 * clickListener and event unset.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.base.Preconditions;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventDateUtils;

public class BettingEventView extends LinearLayout {
	@InjectView(R.id.eventImage)
	ImageView eventImage;

	@InjectView(R.id.eventName)
	TextView eventName;

	@InjectView(R.id.eventIsLiveLabel)
	View eventIsLiveLabel;

	@InjectView(R.id.hasResultsLabel)
	View hasResultsLabel;

	BettingEventClickListener clickListener;
	private boolean featuredOnly;
	BettingEvent event;

	public BettingEventView(Context context, AttributeSet attrs) {
		this(context, attrs, R.layout.betting_event);
	}

	public BettingEventView(Context context, AttributeSet attrs, int layoutId) {
		super(context, attrs);

		View view = View.inflate(context, layoutId, this);
		ButterKnife.inject(view);
	}

	public BettingEventView(BettingEventClickListener listener, Context context, final BettingEvent event, int layoutId, final boolean featuredOnly) {
		this(context, null, layoutId);

		// Throws NullPointerException for a null listener before any state is stored.
		Preconditions.checkNotNull(listener);

		this.clickListener = listener;
		this.featuredOnly = featuredOnly;

		// notify the listener when the whole view is clicked
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the field at click time, so the event assigned below is the one reported.
				clickListener.onEventClick(BettingEventView.this.event);
			}
		});

		this.event = event;

		// TODO: What should we do here if the event get updated?
		eventName.setText(event.getTrackName());
		Integer flag = event.getIconId();

		if (flag != null) {
			eventImage.setImageDrawable(getResources().getDrawable(flag));
		}

		if (event.hasResults()) {
			eventIsLiveLabel.setVisibility(View.GONE);
			hasResultsLabel.setVisibility(View.VISIBLE);
		}

		// As in the result header, the live check runs last and wins over the results state. When
		// the event is not live, the name gets the formatted date only if featuredOnly was passed
		// and the event is featured. For example, a featured non-live event built by
		// FeaturedBettingEventsView shows "Track date".
		if (event.isLive()) {
			eventIsLiveLabel.setVisibility(View.VISIBLE);
			hasResultsLabel.setVisibility(View.GONE);
		}
		else {
			eventIsLiveLabel.setVisibility(View.INVISIBLE);

			if (featuredOnly && event.isFeatured()) {
				eventName.setText(event.getTrackName() + " " + BettingEventDateUtils.formatEventDate(event));

			}
		}
	}

    @OnClick(R.id.eventIsLiveLabel)
	final void showLiveCover() {
		clickListener.onLiveCoverClick(event);
	}

    @OnClick(R.id.hasResultsLabel)
	final void showEventResults() {
		clickListener.onEventResultsClick(event);
	}

	/**
	 * One callback per click target: the live label, the whole row and the results label.
	 */
	public static interface BettingEventClickListener {
		void onLiveCoverClick(BettingEvent event);
		void onEventClick(BettingEvent event);
		void onEventResultsClick(BettingEvent event);
	}
}
