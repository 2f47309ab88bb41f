package se.ixdazo.travappen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a teaser row, cached in the row's tag. The adapter argument is not stored.
 */
class TeasersAdapter$ViewHolder {
	LinearLayout container;
	TextView description;
	ImageView image;
	View imageContainer;
	TextView title;

	TeasersAdapter$ViewHolder(TeasersAdapter adapter) {
	}
}
