package se.ixdazo.travappen.adapter;

import android.widget.TextView;

/**
 * Caches a section row's title and date views, kept in the row's tag.
 */
class SectionsListAdapter$SectionHolder {
	TextView date;
	TextView title;
}
