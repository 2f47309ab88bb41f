/*
 * Lists sections by name and styles each row by whether the section is active and whether it is an
 * article section. An inactive article section gets the inactive colour plus a weekday-and-time
 * line from its publication date. Every other section gets the active colour and no date. Rows are
 * recycled through a SectionHolder kept in each row's tag, and isEnabled lets only active sections
 * be selected.
 */
package se.ixdazo.travappen.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.ArticleSection;
import se.ixdazo.travappen.model.Section;
import se.ixdazo.travappen.utils.Utils;

public class SectionsListAdapter extends ArrayAdapter<Section> {

	/**
	 * Both getView and isEnabled read positions from this list.
	 */
	private ArrayList<Section> sections;
	private int layoutId = R.layout.section_list_item;
	private Context context;
	private int inactiveColor;
	private int activeColor;

	public SectionsListAdapter(final Context context, final int resource, final ArrayList<Section> sections) {
		super(context, R.layout.section_list_item, sections);
		this.context = context;
		this.sections = sections;
		inactiveColor = context.getResources().getColor(R.color.section_inactive);
		activeColor = context.getResources().getColor(R.color.section_active);
	}

	public final void addSection(final Section section) {
		this.sections.add(section);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		final SectionHolder sectionHolder;
		final View row;

		if (convertView == null) {
			// Casts context to Activity to reach its layout inflater, so the adapter must be built
			// with an Activity. Passing parent with false takes layout parameters from parent
			// without attaching the row.
			row = ((Activity) this.context).getLayoutInflater().inflate(layoutId, parent, false);
			sectionHolder = new SectionHolder();
			sectionHolder.title = ((TextView) row.findViewById(R.id.eventName));
			sectionHolder.date = ((TextView) row.findViewById(R.id.date));
			row.setTag(sectionHolder);
		} else {
			sectionHolder = (SectionHolder) convertView.getTag();
			row = convertView;
		}

		final Section section = this.sections.get(position);
		sectionHolder.title.setText(section.name);
		// A section that is not an ArticleSection is always styled as active here, whatever
		// isActive returns.
		if (section.isActive() || !(section instanceof ArticleSection)) {
			sectionHolder.title.setTextColor(activeColor);
			sectionHolder.date.setVisibility(View.GONE);
		} else {
			sectionHolder.title.setTextColor(inactiveColor);
			sectionHolder.date.setVisibility(View.VISIBLE);
			// The weekday and the time are formatted separately and joined with a space, giving an
			// abbreviated weekday followed by the time.
			final String dateStr = Utils.formatDateTime(this.context, ((ArticleSection) section).publicationDate, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
			final String timeStr = Utils.formatDateTime(this.context, ((ArticleSection) section).publicationDate, DateUtils.FORMAT_SHOW_TIME);
			sectionHolder.date.setText(dateStr + " " + timeStr);
		}
		return row;
	}

	@Override
	public boolean isEnabled(int position) {
		// Selection follows isActive alone, and position must be within sections.
		return this.sections.get(position).isActive();
	}

	static class SectionHolder {
		TextView date;
		TextView title;
	}
}
