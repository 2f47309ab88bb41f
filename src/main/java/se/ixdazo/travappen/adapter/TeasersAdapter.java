/*
 * Flattens teaser sections into one list in which each section's streamer text is followed by its
 * teasers. Strings render as headings, and teasers render as cards with an optional image, an
 * HTML-unescaped title and a description led by a bold, coloured publication time. setSections
 * rebuilds the list and notifies observers, and getView picks the layout by each item's runtime
 * type. Tapping a teaser gives haptic feedback and hands that teaser to the SelectedTeaserListener
 * passed to the constructor.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Teaser;
import se.ixdazo.travappen.model.TeasersSection;

public class TeasersAdapter extends BaseAdapter {

	/**
	 * Mixes String headings with Teaser objects. Any other type makes getView throw.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;

	SelectedTeaserListener listener;

	public TeasersAdapter(final Context context, final SelectedTeaserListener listener) {
		this.listener = listener;
		inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	// Decodes repeatedly until the text no longer changes, so multiply escaped HTML is fully unescaped.
	private CharSequence unescapeHtml(String html) {
		do {
			Spanned spanned = Html.fromHtml(html);

			// For example, "&amp;amp;" becomes "&amp;", then "&", and stops once a pass leaves "&"
			// unchanged.
			if (spanned.toString().equals(html)) {
				return spanned;
			}

			// The plain text is fed back in, so entities exposed by one pass are decoded on the
			// next.
			html = spanned.toString();

		} while (true);
	}

	public final void setSections(final TeasersSection.TeasersSectionList sections) {
		// Old items are dropped first, so a repeated call replaces the content rather than
		// appending to it.
		items.clear();

		Iterator sectionIterator = sections.iterator();
		while (sectionIterator.hasNext()) {
			TeasersSection section = (TeasersSection) sectionIterator.next();
			// Each section adds its heading and then its elements in order. For example, sections
			// holding 2 and 3 teasers give 7 items.
			items.add(section.streamerText);

			Iterator teaserIterator = section.elements.iterator();
			while (teaserIterator.hasNext()) {
				items.add(teaserIterator.next());
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Every item has id 0, which fits hasStableIds returning false.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Object object = getItem(position);

		if ((object instanceof String)) {
			// Headings are always freshly inflated and never tagged. A heading view later offered
			// for a teaser therefore fails the tag check and is not reused.
			convertView = inflater.inflate(R.layout.teaser_section_header, null);
			((TextView) convertView.findViewById(R.id.teaser_section_title)).setText((String) object);

			// Every heading after the first loses its vertical padding and uses its top padding as
			// left and right padding.
			if (position > 0) {
				int margin = convertView.getPaddingTop();
				convertView.setPadding(margin, 0, margin, 0);
			}

		} else if ((object instanceof Teaser)) {
			final Teaser teaser = (Teaser) object;

			ViewHolder holder;

			// A view without a tag is a recycled heading, so a teaser layout is inflated in its
			// place.
			if ((convertView == null) || (convertView.getTag() == null)) {
				convertView = inflater.inflate(R.layout.teaser_item, null);
				holder = new ViewHolder(this);

				holder.container = (LinearLayout) convertView.findViewById(R.id.teaser_container);
				holder.title = (TextView) convertView.findViewById(R.id.eventName);
				holder.description = (TextView) convertView.findViewById(R.id.teaser_description);
				holder.imageContainer = convertView.findViewById(R.id.teaser_image_container);
				holder.image = ((ImageView) convertView.findViewById(R.id.teaser_image));
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Both texts are hidden first. The title is always shown again below, but the
			// description only when the teaser has one.
			holder.title.setVisibility(View.GONE);
			holder.description.setVisibility(View.GONE);

			if (teaser.imageUrl != null) {
				holder.imageContainer.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(teaser.imageUrl, holder.image);

			} else {
				holder.imageContainer.setVisibility(View.GONE);
			}

			CharSequence title = unescapeHtml(teaser.title);
			holder.title.setText(title);
			holder.title.setVisibility(View.VISIBLE);

			if (teaser.description != null) {
				TextView teaserDescription = holder.description;
				Context context = parent.getContext();
				String teaserDescriptionTime;

				if (teaser.publicationDate != null) {
					long currentTime = System.currentTimeMillis();
					long teaserTime = teaser.publicationDate.longValue();
					// The absolute difference means a publication time in the future is also
					// measured as an age.
					long teaserAge = Math.abs(currentTime - teaserTime);

					// Start of yesterday
					Calendar calendar = Calendar.getInstance();
					// For example, at 14:00 this gives 00:00 yesterday, 38 hours earlier.
					calendar.add(Calendar.DAY_OF_MONTH, -1);
					calendar.set(Calendar.HOUR_OF_DAY, 0);
					calendar.set(Calendar.MINUTE, 0);
					calendar.set(Calendar.SECOND, 0);
					calendar.set(Calendar.MILLISECOND, 0);

					long yesterdayMidnight = calendar.getTimeInMillis();
					long sinceYesterdayMidnight = Math.abs(currentTime - yesterdayMidnight);

					// Tracing from 14:00: a teaser from today gets a relative span, and one from
					// two days ago at 10:00 (52 hours, at least 38) also gets a relative span. One
					// from yesterday at 20:00 (18 hours, not today) gets the yesterday string.
					CharSequence timeText = DateUtils.isToday(teaserTime)
						|| (teaserAge >= sinceYesterdayMidnight)
						? DateUtils.getRelativeTimeSpanString(context, teaserTime, false)
						: context.getString(R.string.yesterday);

					teaserDescriptionTime = timeText.toString();

				} else {
					teaserDescriptionTime = "";
				}

				Spannable spannable;
				CharSequence description = unescapeHtml(teaser.description);
				// With no publication date, the description is shown alone with no spans.
				if (teaserDescriptionTime.isEmpty()) {
					spannable = Spannable.Factory.getInstance().newSpannable(description);
				} else {
					int color = context.getResources().getColor(R.color.teaser_time);
					// For example, the time "2 hours ago" followed by a space and the description
					// gives spans covering characters 0 to 11.
					spannable = Spannable.Factory.getInstance().newSpannable(teaserDescriptionTime + " " + description);
					// Colour and bold cover only the time, not the space or the description.
					spannable.setSpan(new ForegroundColorSpan(color), 0, teaserDescriptionTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, teaserDescriptionTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				teaserDescription.setText(spannable);
				holder.description.setVisibility(View.VISIBLE);
			}

			LinearLayout container = holder.container;
			// A teaser right after a heading loses its top padding; any other, a recycled row
			// included, has it.
			int padding = container.getPaddingLeft();
			if ((position > 0) && ((getItem(position - 1) instanceof String))) {
				container.setPadding(padding, 0, padding, padding);
			} else {
				container.setPadding(padding, padding, padding, padding);
			}

			// A new listener is set on each bind so a recycled row reports the teaser it currently
			// shows.
			convertView.setOnClickListener(new TeaserClickListener(this, teaser));

		} else {
			// Only String and Teaser items can be rendered.
			throw new RuntimeException("Unexpected view type !");
		}

		return convertView;
	}

	static class TeaserClickListener implements View.OnClickListener {

		private TeasersAdapter adapter;
		private Teaser teaser;

		TeaserClickListener(TeasersAdapter adapter, Teaser teaser) {
			this.adapter = adapter;
			this.teaser = teaser;
		}

		@Override
		public void onClick(View view) {
			// Haptic feedback fires before the listener is told, so it happens even if handling
			// the selection is slow.
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			adapter.listener.onTeaserSelected(teaser);
		}
	}

	public abstract interface SelectedTeaserListener {

		public abstract void onTeaserSelected(Teaser teaser);
	}

	/**
	 * Caches the views of a teaser row. Heading rows never get one.
	 */
	static class ViewHolder {
		LinearLayout container;
		TextView description;
		ImageView image;
		View imageContainer;
		TextView title;

		ViewHolder(TeasersAdapter adapter) {
		}
	}
}
