package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import se.ixdazo.travappen.persistence.MyBetUserData;

/**
 * Shows saved bets, one row per MyBetUserData. Each row's view holder sits in the view's tag, so
 * the row's views are looked up only when the row is first inflated.
 */
public class MyBetsAdapter extends BaseAdapter {

	private final Context context;
	private List<MyBetUserData> bets = new ArrayList<>();
	private LayoutInflater inflater;

	public MyBetsAdapter(final Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setBets(final List<MyBetUserData> bets) {
		this.bets = bets;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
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
		final MyBetsAdapter$ViewHolder holder;
		final View view;

		// Only a fresh row is inflated and given a holder. A recycled row already carries its
		// holder in the tag and is just bound again.
		if (convertView == null) {
			view = inflater.inflate(2130903131, null);
			holder = new MyBetsAdapter$ViewHolder(view, context);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MyBetsAdapter$ViewHolder) view.getTag();
		}

		holder.bind(bet);

		return view;
	}
}
