package se.ixdazo.travappen.adapter;

import android.view.View;

/**
 * Tapping the group row, or the view tagged alongside it, acts as a tap on the active toggle.
 */
class NavigationDrawerExpandableAdapter$3 implements View.OnClickListener {

	private NavigationDrawerExpandableAdapter adapter;

	NavigationDrawerExpandableAdapter$3(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter) {
		this.adapter = paramNavigationDrawerExpandableAdapter;
	}

	@Override
	public void onClick(View paramView) {
		NavigationDrawerExpandableAdapter$ViewHolder localViewHolder = (NavigationDrawerExpandableAdapter$ViewHolder) paramView.getTag();

		localViewHolder.activeToggle.performClick();
	}
}
