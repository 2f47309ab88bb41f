package se.ixdazo.travappen.adapter;

import android.view.View;

/**
 * Child button click: reads the group and child positions from the tag and reports them to the
 * menu listener, if one is set.
 */
class NavigationDrawerExpandableAdapter$1 implements View.OnClickListener {

	private NavigationDrawerExpandableAdapter adapter;

	NavigationDrawerExpandableAdapter$1(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter) {
		this.adapter = paramNavigationDrawerExpandableAdapter;
	}

	@Override
	public void onClick(View paramView) {
		NavigationDrawerExpandableAdapter$ViewHolder localViewHolder = (NavigationDrawerExpandableAdapter$ViewHolder) paramView.getTag();

		if (this.adapter.menuListener != null) {
			this.adapter.menuListener.onChildClick(localViewHolder.groupPosition, localViewHolder.childPosition);
		}
	}
}
