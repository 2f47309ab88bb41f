/*
 * Drives an expandable side menu of groups and their optional child items. Each row shows a title
 * button and a tick for checked items, and a group with children also shows an expand/collapse
 * toggle. choiceMode decides which of two toggle buttons is active and hides the other. Click
 * listeners read a ViewHolder from the clicked view's tag to learn the row's positions. They then
 * either expand or collapse the group in the given ExpandableListView, or pass the click on to a
 * MenuButtonListener.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ToggleButton;

import java.util.List;

import se.ixdazo.travappen.R;

public class NavigationDrawerExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Top-level items, indexed by group position.
	 */
	private List<SideMenuItem> menuItems;
	/**
	 * One child list per group. It may be shorter than menuItems, and getChildrenCount then
	 * reports 0 for the groups it lacks.
	 */
	private List<List<SideMenuItem>> childItems;
	/**
	 * Created lazily in inflateView from the context of the first parent seen.
	 */
	private LayoutInflater inflater;
	/**
	 * Compared with R.id.menu_toggle_primary. Any other value selects the secondary toggle and
	 * sends every group button click to menuListener.
	 */
	int choiceMode;
	/**
	 * Receives the expandGroup and collapseGroup calls made by ExpandCollapseClickListener.
	 */
	ExpandableListView listView;
	/**
	 * May be null, in which case group and child button clicks are dropped.
	 */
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
	public Object getChild(int groupPosition, int childPosition) {
			return getMenuItem(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
			// Every child and group id is 0, which fits hasStableIds returning false.
			return 0L;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		// The holder and click listener are attached only when the row is inflated. A reused view
		// keeps them, and only the positions are refreshed below.
		if (view == null) {
			view = inflateView(parent, R.layout.navigation_drawer_child_item);
			Button button = (Button) view.findViewById(R.id.menu_button);
			button.setTag(new ViewHolder());
			button.setOnClickListener(new ChildClickListener(this));
		}

		Button button = (Button) view.findViewById(R.id.menu_button);
		ViewHolder holder = (ViewHolder) button.getTag();
		// These must be rewritten on every bind, because a recycled row may now show a different
		// child.
		holder.groupPosition = groupPosition;
		holder.childPosition = childPosition;

		SideMenuItem menuItem = this.childItems.get(groupPosition).get(childPosition);

		View tickMark = view.findViewById(R.id.menu_tick);
		// The tick shows only for checked items.
		int visibility = View.VISIBLE;
		if (!menuItem.isChecked()) {
			visibility = View.GONE;
		}
		tickMark.setVisibility(visibility);

		button.setText(menuItem.getTitle());

		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups with no entry in childItems count as having no children, so they get no toggle.
		if (groupPosition >= this.childItems.size()) {
			return 0;
		}
		return this.childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.menuItems.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.menuItems.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0L;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		// One holder is tagged on the button, on the toggle area and on the row
		// itself, so every click target reaches the same positions and active toggle.
		if (view == null) {
			view = inflateView(parent, R.layout.navigation_drawer_group_item);

			Button button = (Button) view.findViewById(R.id.menu_button);
			ViewHolder holder = new ViewHolder();
			button.setTag(holder);
			button.setOnClickListener(new GroupClickListener(this));

			ActiveToggleClickListener toggleClickListener = new ActiveToggleClickListener(this);

			View toggleArea = view.findViewById(R.id.menu_toggle_area);
			toggleArea.setTag(holder);
			toggleArea.setOnClickListener(toggleClickListener);
			view.setTag(holder);
			view.setOnClickListener(toggleClickListener);
			// Both toggles are cached in the holder so that each bind can hide the unused one
			// without another lookup.
			holder.secondaryToggle = (ToggleButton) view.findViewById(R.id.menu_toggle_secondary);
			holder.primaryToggle = (ToggleButton) view.findViewById(R.id.menu_toggle_primary);
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		View tickMarkView = view.findViewById(R.id.menu_tick);

		ToggleButton toggle;
		if (NavigationDrawerExpandableAdapter.this.choiceMode == R.id.menu_toggle_primary) {
			toggle = holder.primaryToggle;
			holder.secondaryToggle.setVisibility(View.GONE);
		} else {
			toggle = holder.secondaryToggle;
			holder.primaryToggle.setVisibility(View.GONE);
		}

		// A group without children shows no toggle. Otherwise the toggle's checked state mirrors
		// whether the group is expanded.
		if (getChildrenCount(groupPosition) == 0) {
			toggle.setVisibility(View.GONE);
		} else {
			toggle.setVisibility(View.VISIBLE);
			toggle.setChecked(isExpanded);
		}

		// A fresh listener is set on every bind because it captures isExpanded and groupPosition.
		// For example, binding group 2 while it is collapsed makes the next toggle click expand
		// group 2.
		toggle.setOnClickListener(new ExpandCollapseClickListener(this, isExpanded, groupPosition));

		SideMenuItem menuItem = this.menuItems.get(groupPosition);

		if (!menuItem.isChecked()) {
			tickMarkView.setVisibility(View.GONE);
		} else {
			tickMarkView.setVisibility(View.VISIBLE);
		}

		Button buttonView = (Button) view.findViewById(R.id.menu_button);
		// Row clicks, toggle-area clicks and primary-mode button clicks all forward to this toggle
		// through performClick.
		holder.activeToggle = toggle;
		holder.groupPosition = groupPosition;
		buttonView.setText(menuItem.getTitle());

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Inflates with a null root, so the layout's own root parameters are not resolved against
	 * parent.
	 */
	private View inflateView(ViewGroup parent, int layoutResId) {
		if (this.inflater == null) {
			this.inflater = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		}
		return this.inflater.inflate(layoutResId, null);
	}

	/**
	 * Same lookup as getChildView. Out-of-range positions throw, as List.get does.
	 */
	public final SideMenuItem getMenuItem(int groupPosition, int childPosition) {
		return this.childItems.get(groupPosition).get(childPosition);
	}

	/**
	 * Receives side-menu clicks by list position.
	 */
	public interface MenuButtonListener {

		public abstract void onGroupClick(int groupPosition);
		public abstract void onChildClick(int groupPosition, int childPosition);
	}

	static class GroupClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;

		GroupClickListener(NavigationDrawerExpandableAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();

			// In primary mode, a button click on a group with children expands or collapses it
			// through the active toggle. In secondary mode, or for a group without children, the
			// click goes to menuListener.
			if ((adapter.getChildrenCount(holder.groupPosition) > 0) && (adapter.choiceMode == R.id.menu_toggle_primary)) {
				holder.activeToggle.performClick();

			} else if (adapter.menuListener != null) {
				adapter.menuListener.onGroupClick(holder.groupPosition);
			}
		}
	}

	static class ChildClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;

		ChildClickListener(NavigationDrawerExpandableAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();

			if (this.adapter.menuListener != null) {
				this.adapter.menuListener.onChildClick(holder.groupPosition, holder.childPosition);
			}
		}
	}

	/**
	 * One holder is shared by all click targets of a row. Group rows fill groupPosition and the
	 * toggles, while child rows fill groupPosition and childPosition.
	 */
	static class ViewHolder {
		int childPosition;
		int groupPosition;
		ToggleButton primaryToggle;
		ToggleButton secondaryToggle;
		ToggleButton activeToggle;
	}

	/**
	 * Set on the whole row and on its toggle area, so a tap anywhere there acts as a tap on the
	 * active toggle.
	 */
	static class ActiveToggleClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;

		ActiveToggleClickListener(NavigationDrawerExpandableAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();

			// performClick runs the ExpandCollapseClickListener that getGroupView set on this
			// toggle.
			holder.activeToggle.performClick();
		}
	}

	/**
	 * Acts on the state captured when the row was bound: a group that was expanded is collapsed,
	 * and one that was collapsed is expanded.
	 */
	static class ExpandCollapseClickListener implements View.OnClickListener {

		private NavigationDrawerExpandableAdapter adapter;
		private boolean expanded;
		private int groupPosition;

		ExpandCollapseClickListener(NavigationDrawerExpandableAdapter adapter, boolean expanded, int groupPosition) {
			this.adapter = adapter;
			this.expanded = expanded;
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View view) {

			if (this.expanded) {
				adapter.listView.collapseGroup(this.groupPosition);

			} else {
				adapter.listView.expandGroup(this.groupPosition);
			}
		}
	}
}
