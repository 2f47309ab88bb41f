/*
 * Shows saved bets as list rows, each with an event-type icon, track name, formatted event date
 * and rounded total. setBets swaps in the backing list. getView inflates a row only when no
 * recycled view is offered, and stores a ViewHolder in its tag so later calls reuse the views
 * found by injection. bind then fills those views from the bet at the requested position.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.utils.Utils;

public class MyBetsAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * May be set to null through setBets, in which case getCount reports 0 and getItem returns
	 * null.
	 */
	private List<MyBetUserData> bets = new ArrayList<>();
	private LayoutInflater inflater;

	public MyBetsAdapter(final Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * in the adapter.
	 */
	public final void setBets(final List<MyBetUserData> bets) {
		this.bets = bets;
	}

	@Override
	public int getCount() {
		return bets == null ? 0 : bets.size();
	}

	@Override
	public Object getItem(final int position) {
		return bets != null ? bets.get(position) : null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final MyBetUserData bet = (MyBetUserData) getItem(position);
		final ViewHolder holder;
		final View view;

		// A recycled row already carries its holder in the tag, so only brand-new rows are
		// inflated and injected.
		if (convertView == null) {
			view = inflater.inflate(R.layout.my_bets_list_item, null);
			holder = new ViewHolder(view, context);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		holder.bind(bet);

		return view;
	}

	public static class ViewHolder {
		ImageView image;
		TextView trackName;
		TextView eventDate;
		TextView total;

		private Context context;

		public ViewHolder(final View view, final Context context) {
			this.context = context;
			ButterKnife.inject(this, view);
		}

		public final void bind(final MyBetUserData bet) {
			// The drawable id comes from BettingEvent.eventTypeToIconMapping, looked up by the
			// bet's event type.
			this.image.setImageDrawable(this.context.getResources().getDrawable(BettingEvent.eventTypeToIconMapping.get(bet.eventType)));
			this.trackName.setText(bet.trackName);
			// eventDate goes through Long.valueOf and is shown as abbreviated weekday, date and
			// time.
			this.eventDate.setText(Utils.formatDateTime(this.context, Long.valueOf(bet.eventDate), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
			// price is rounded half up to a whole number, for example 12.5 gives 13 and 12.4 gives
			// 12, and then fills the bet_total_format string.
			this.total.setText(String.format(this.context.getResources().getString(R.string.bet_total_format), Integer.valueOf((int) Math.round(bet.price))));
		}
	}
}
