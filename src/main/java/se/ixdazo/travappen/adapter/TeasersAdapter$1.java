package se.ixdazo.travappen.adapter;

import android.view.View;

import se.ixdazo.travappen.model.Teaser;

/**
 * Gives haptic feedback, then passes the bound teaser to the adapter's listener, which must not be
 * null.
 */
class TeasersAdapter$1 implements View.OnClickListener {

	private TeasersAdapter adapter;
	private Teaser teaser;

	TeasersAdapter$1(TeasersAdapter paramTeasersAdapter, Teaser paramTeaser) {
		this.adapter = paramTeasersAdapter;
		this.teaser = paramTeaser;
	}

	@Override
	public void onClick(View paramView) {
		paramView.performHapticFeedback(1);
		adapter.listener.onTeaserSelected(teaser);
	}
}
