/*
 * Shows one full-size image per page. It inflates the item layout, injects the image view, and
 * sets the drawable whose id Fux.createFragment stored under "key_res_id".
 */
package se.ixdazo.travappen.fragment.fux;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import se.ixdazo.travappen.R;

public class ShowcaseFragment extends Fragment {

	// Set by ShowcaseFragment$$ViewInjector
	ImageView image;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passes false so the view is not attached here; the fragment manager adds the returned
		// root to the container.
		final View root = inflater.inflate(R.layout.fux_item_layout, container, false);
		// Must run before setImageResource, because image stays null until injection fills it.
		ButterKnife.inject(this, root);

		// getArguments is null if the fragment was created without arguments. A missing key yields
		// 0, which leaves the image empty.
		image.setImageResource(getArguments().getInt("key_res_id"));
		
		return root;
	}
}
