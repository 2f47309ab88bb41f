package se.ixdazo.travappen.adapter;

import android.view.View;

/**
 * Collapses the group if it was expanded when the row was bound, otherwise expands it. The state
 * is captured at bind time, so the row must be rebound after each change.
 */
class NavigationDrawerExpandableAdapter$4 implements View.OnClickListener {

	private NavigationDrawerExpandableAdapter adapter;
	private boolean expanded;
	private int groupPosition;

	NavigationDrawerExpandableAdapter$4(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter, boolean paramBoolean, int paramInt) {
		this.adapter = paramNavigationDrawerExpandableAdapter;
		this.expanded = paramBoolean;
		this.groupPosition = paramInt;
	}

	@Override
	public void onClick(View paramView) {

		if (this.expanded) {
			adapter.listView.collapseGroup(this.groupPosition);

		} else {
			adapter.listView.expandGroup(this.groupPosition);
		}
	}
}
