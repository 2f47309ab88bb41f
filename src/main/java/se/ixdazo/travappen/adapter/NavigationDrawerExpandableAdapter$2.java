package se.ixdazo.travappen.adapter;

import android.view.View;

class NavigationDrawerExpandableAdapter$2 implements View.OnClickListener {

	private NavigationDrawerExpandableAdapter adapter;

	NavigationDrawerExpandableAdapter$2(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter) {
		this.adapter = paramNavigationDrawerExpandableAdapter;
	}

	@Override
	public void onClick(View paramView) {
		NavigationDrawerExpandableAdapter$ViewHolder localViewHolder = (NavigationDrawerExpandableAdapter$ViewHolder) paramView.getTag();

		// In the mode compared here, a group with children expands or collapses through its active
		// toggle instead of reporting a group click. Any other group reports its position.
		if ((adapter.getChildrenCount(localViewHolder.groupPosition) > 0) && (adapter.choiceMode == 2131296533)) {
			localViewHolder.activeToggle.performClick();

		} else if (adapter.menuListener != null) {
			adapter.menuListener.onGroupClick(localViewHolder.groupPosition);
		}
	}
}
