package se.ixdazo.travappen.adapter;

import android.widget.ToggleButton;

/**
 * Per-row state that each bind overwrites. activeToggle is whichever toggle the current mode
 * shows.
 */
class NavigationDrawerExpandableAdapter$ViewHolder {
	int childPosition;
	int groupPosition;
	ToggleButton primaryToggle;
	ToggleButton secondaryToggle;
	ToggleButton activeToggle;
}
