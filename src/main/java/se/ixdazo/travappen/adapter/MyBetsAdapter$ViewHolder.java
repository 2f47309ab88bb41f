package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.utils.Utils;

public class MyBetsAdapter$ViewHolder {
	ImageView image;
	TextView trackName;
	TextView eventDate;
	TextView total;

	private Context context;

	/**
	 * ButterKnife.inject fills image, trackName, eventDate and total through the generated
	 * injector, so these fields must stay visible to that class.
	 */
	public MyBetsAdapter$ViewHolder(final View paramView, final Context paramContext) {
		this.context = paramContext;
		ButterKnife.inject(this, paramView);
	}

	public final void bind(final MyBetUserData paramMyBetUserData) {
		// The bet's event type picks the icon through BettingEvent's type-to-icon mapping.
		this.image.setImageDrawable(this.context.getResources().getDrawable(BettingEvent.evenTypeToIconMapping.get(paramMyBetUserData.eventType)));
		this.trackName.setText(paramMyBetUserData.trackName);
		// Shows abbreviated weekday, date and time of the event.
		this.eventDate.setText(Utils.formatDateTime(this.context, Long.valueOf(paramMyBetUserData.eventDate), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
		// The string resource receives the total as one Integer argument.
		this.total.setText(String.format(this.context.getResources().getString(2131558539), Integer.valueOf((int) Math.round(paramMyBetUserData.price))));
	}
}
