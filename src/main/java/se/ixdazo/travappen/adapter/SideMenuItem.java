/*
 * Holds a side-menu entry's title, subtitle and mutable checked flag. The drawer adapter reads the
 * flag to show or hide a tick.
 */
package se.ixdazo.travappen.adapter;

public class SideMenuItem {

	private String title;
	private String subtitle;
	private boolean checked;

	public SideMenuItem(final String title, final String subtitle) {
		// Entries start unchecked unless the three-argument constructor is given true.
		this(title, subtitle, false);
	}

	public SideMenuItem(final String title, final String subtitle, final boolean checked) {
		this.title = title;
		this.subtitle = subtitle;
		this.checked = checked;
	}

	public final void setChecked(final boolean checked) {
		this.checked = checked;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final String getTitle() {
		return title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	@Override
	public String toString() {
		return title;
	}
}
