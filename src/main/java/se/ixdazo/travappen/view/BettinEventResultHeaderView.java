/*
 * A header showing one betting event. The constructors inflate a layout into this LinearLayout and
 * bind its fields; bindEvent then writes the track name, icon and status labels.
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

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventDateUtils;

public class BettinEventResultHeaderView extends LinearLayout {
	@InjectView(R.id.eventImage)
	ImageView eventImage;

	@InjectView(R.id.eventName)
	TextView eventName;

	@InjectView(R.id.eventIsLiveLabel)
	View eventIsLiveLabel;

	@InjectView(R.id.hasResultsLabel)
	View hasResultsLabel;

	public BettinEventResultHeaderView(Context context) {
		super(context);

		initView(context, R.layout.betting_result_header);
	}

	public BettinEventResultHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, R.layout.betting_result_header);
	}

	/**
	 * Accepts another layout id, which must contain every bound id or binding fails.
	 */
	public BettinEventResultHeaderView(Context context, AttributeSet attrs, int layoutId) {
		super(context, attrs);

		initView(context, layoutId);
	}

	private void initView(Context context, int layoutId) {
		View view = View.inflate(context, layoutId, this);
		ButterKnife.inject(view);
	}

	public final void bindEvent(BettingEvent event) {
		eventName.setText(event.getTrackName());

		Integer flag = event.getIconId();

		// A null icon id leaves the image unchanged, so a rebound header keeps its previous icon.
		if (flag != null) {
			eventImage.setImageDrawable(getResources().getDrawable(flag));
		}

		if (event.hasResults()) {
			eventIsLiveLabel.setVisibility(View.GONE);
			hasResultsLabel.setVisibility(View.VISIBLE);
		}

		// This check runs after the results check, so a live event ends with the live label
		// visible and the results label gone even when it has results. Otherwise the live label
		// becomes INVISIBLE and still takes its space. For example, a non-live event with results
		// shows "Track, date" with only the results label visible.
		if (event.isLive()) {
			eventIsLiveLabel.setVisibility(View.VISIBLE);
			hasResultsLabel.setVisibility(View.GONE);
		}
		else {
			eventIsLiveLabel.setVisibility(View.INVISIBLE);
			eventName.setText(event.getTrackName() + ", " + BettingEventDateUtils.formatResultDate(event));
		}
	}
}
