package se.ixdazo.travappen.adapter;

/**
 * Receives side-menu clicks. The ids are list positions, not item ids.
 */
public interface NavigationDrawerExpandableAdapter$MenuButtonListener {

	public abstract void onGroupClick(int groupId);
	public abstract void onChildClick(int groupId, int childId);
}
