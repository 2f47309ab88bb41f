package se.ixdazo.travappen.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ToggleButton;

import java.util.List;

/**
 * Side-menu adapter: the top-level items are groups, and childItems.get(g) holds the children of
 * group g.
 */
public class NavigationDrawerExpandableAdapter extends BaseExpandableListAdapter {

	private List<SideMenuItem> menuItems;
	private List<List<SideMenuItem>> childItems;
	private LayoutInflater inflater;
	int choiceMode;
	ExpandableListView listView;
	MenuButtonListener menuListener;

	public NavigationDrawerExpandableAdapter(ExpandableListView view, List<SideMenuItem> sideMenuItems,
		List<List<SideMenuItem>> listOfListOfSideMenuItems, int choiceMode,
		MenuButtonListener menuListener) {
			this.menuItems = sideMenuItems;
			this.childItems = listOfListOfSideMenuItems;
			this.listView = view;
			this.choiceMode = choiceMode;
			this.menuListener = menuListener;
	}

	@Override
	public Object getChild(int paramInt1, int paramInt2) {
			return getMenuItem(paramInt1, paramInt2);
	}

	@Override
	public long getChildId(int paramInt1, int paramInt2) {
			// Every id is 0. hasStableIds returns false, so ids are not used to track rows.
			return 0L;
	}

	@Override
	public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View view, ViewGroup paramViewGroup) {
		View localView = view;
		// Only a freshly inflated child row gets a holder and a click listener. A recycled row
		// keeps both and just receives new positions below.
		if (localView == null) {
			localView = inflateView(paramViewGroup, 2130903148);
			Button ButtonView = (Button) localView.findViewById(2131296484);
			ButtonView.setTag(new ViewHolder());
			ButtonView.setOnClickListener(new ChildClickListener(this));
		}

		Button ButtonView = (Button) localView.findViewById(2131296484);
		ViewHolder holder = (ViewHolder) ButtonView.getTag();
		// Positions are rewritten on every bind because a recycled button may have shown another
		// child. The click listener reads them from the tag.
		holder.groupPosition = paramInt1;
		holder.childPosition = paramInt2;

		SideMenuItem menuItem = this.childItems.get(paramInt1).get(paramInt2);

		View tickMark = localView.findViewById(2131296483);
		// 0 is View.VISIBLE and 8 is View.GONE, so the tick shows only for checked items.
		int bool = 0;
		if (!menuItem.isChecked()) {
			bool = 8;
		}
		tickMark.setVisibility(bool);

		ButtonView.setText(menuItem.getTitle());

		return localView;
	}

	@Override
	public int getChildrenCount(int paramInt) {
		// childItems may be shorter than menuItems; groups past its end have no children.
		if (paramInt >= this.childItems.size()) {
			return 0;
		}
		return this.childItems.get(paramInt).size();
	}

	@Override
	public Object getGroup(int paramInt) {
		return this.menuItems.get(paramInt);
	}

	@Override
	public int getGroupCount() {
		return this.menuItems.size();
	}

	@Override
	public long getGroupId(int paramInt) {
		return 0L;
	}

	@Override
	public View getGroupView(int paramInt, boolean paramBoolean, View view, ViewGroup paramViewGroup) {
		View localView = view;
		// One holder is tagged on the button, on the view with id 2131296531 and on the row
		// itself, so every click target reaches the same positions and active toggle.
		if (localView == null) {
			localView = inflateView(paramViewGroup, 2130903147);

			Button ButtonView = (Button) localView.findViewById(2131296484);
			ViewHolder holder1 = new ViewHolder();
			ButtonView.setTag(holder1);
			ButtonView.setOnClickListener(new GroupClickListener(this));

			ActiveToggleClickListener localNavigationDrawerExpandableAdapter$3 = new ActiveToggleClickListener(this);

			View localView2 = localView.findViewById(2131296531);
			localView2.setTag(holder1);
			localView2.setOnClickListener(localNavigationDrawerExpandableAdapter$3);
			localView.setTag(holder1);
			localView.setOnClickListener(localNavigationDrawerExpandableAdapter$3);
			holder1.secondaryToggle = (ToggleButton) localView.findViewById(2131296532);
			holder1.primaryToggle = (ToggleButton) localView.findViewById(2131296533);
			localView.setTag(holder1);
		}

		ViewHolder holder2 = (ViewHolder) localView.getTag();
		View tickMarkView = localView.findViewById(2131296483);

		ToggleButton toggle;
		// Only one of the two toggles is used per mode; the other is hidden.
		if (NavigationDrawerExpandableAdapter.this.choiceMode == 2131296533) {
			toggle = holder2.primaryToggle;
			holder2.secondaryToggle.setVisibility(8);
		} else {
			toggle = holder2.secondaryToggle;
			holder2.primaryToggle.setVisibility(8);
		}

		// A group without children hides its toggle. Otherwise the toggle mirrors the group's
		// expanded state.
		if (getChildrenCount(paramInt) == 0) {
			toggle.setVisibility(8);
		} else {
			toggle.setVisibility(0);
			toggle.setChecked(paramBoolean);
		}

		// A new listener is set on every bind so it captures this row's current expanded state and
		// position.
		toggle.setOnClickListener(new ExpandCollapseClickListener(this, paramBoolean, paramInt));

		SideMenuItem menuItem = this.menuItems.get(paramInt);

		if (!menuItem.isChecked()) {
			tickMarkView.setVisibility(View.GONE);
		} else {
			tickMarkView.setVisibility(View.VISIBLE);
		}

		Button buttonView = (Button) localView.findViewById(2131296484);
		// Group and row clicks forward to this toggle, so it must be the one shown in the current
		// mode.
		holder2.activeToggle = toggle;
		holder2.groupPosition = paramInt;
		buttonView.setText(menuItem.getTitle());

		return localView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View inflateView(ViewGroup parent, int layoutResId) {
		// The inflater is fetched lazily from the first parent's context, since the adapter is
		// given no Context.
		if (this.inflater == null) {
			this.inflater = ((LayoutInflater) parent.getContext().getSystemService("layout_inflater"));
		}
		// With a null parent, the layout root's own layout params are not applied.
		return this.inflater.inflate(layoutResId, null);
	}

	public final SideMenuItem getMenuItem(int groupPosition, int childPosition) {
		return this.childItems.get(groupPosition).get(childPosition);
	}

	/**
	 * Receives side-menu clicks. The ids are list positions, not item ids.
	 */
	public interface MenuButtonListener {

		public abstract void onGroupClick(int groupId);
		public abstract void onChildClick(int groupId, int childId);
	}

	static class GroupClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;

		GroupClickListener(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter) {
			this.adapter = paramNavigationDrawerExpandableAdapter;
		}

		@Override
		public void onClick(View paramView) {
			ViewHolder localViewHolder = (ViewHolder) paramView.getTag();

			// In the mode compared here, a group with children expands or collapses through its active
			// toggle instead of reporting a group click. Any other group reports its position.
			if ((adapter.getChildrenCount(localViewHolder.groupPosition) > 0) && (adapter.choiceMode == 2131296533)) {
				localViewHolder.activeToggle.performClick();

			} else if (adapter.menuListener != null) {
				adapter.menuListener.onGroupClick(localViewHolder.groupPosition);
			}
		}
	}

	/**
	 * Child button click: reads the group and child positions from the tag and reports them to the
	 * menu listener, if one is set.
	 */
	static class ChildClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;

		ChildClickListener(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter) {
			this.adapter = paramNavigationDrawerExpandableAdapter;
		}

		@Override
		public void onClick(View paramView) {
			ViewHolder localViewHolder = (ViewHolder) paramView.getTag();

			if (this.adapter.menuListener != null) {
				this.adapter.menuListener.onChildClick(localViewHolder.groupPosition, localViewHolder.childPosition);
			}
		}
	}

	/**
	 * Per-row state that each bind overwrites. activeToggle is whichever toggle the current mode
	 * shows.
	 */
	static class ViewHolder {
		int childPosition;
		int groupPosition;
		ToggleButton primaryToggle;
		ToggleButton secondaryToggle;
		ToggleButton activeToggle;
	}

	/**
	 * Tapping the group row, or the view tagged alongside it, acts as a tap on the active toggle.
	 */
	static class ActiveToggleClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;

		ActiveToggleClickListener(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter) {
			this.adapter = paramNavigationDrawerExpandableAdapter;
		}

		@Override
		public void onClick(View paramView) {
			NavigationDrawerExpandableAdapter.ViewHolder localViewHolder = (NavigationDrawerExpandableAdapter.ViewHolder) paramView.getTag();

			localViewHolder.activeToggle.performClick();
		}
	}

	/**
	 * Collapses the group if it was expanded when the row was bound, otherwise expands it. The state
	 * is captured at bind time, so the row must be rebound after each change.
	 */
	static class ExpandCollapseClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;
		private boolean expanded;
		private int groupPosition;

		ExpandCollapseClickListener(NavigationDrawerExpandableAdapter paramNavigationDrawerExpandableAdapter, boolean paramBoolean, int paramInt) {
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
}
