package se.ixdazo.travappen.adapter;

import se.ixdazo.travappen.model.Teaser;

/**
 * Receives the teaser whose row was tapped, on the UI thread.
 */
public abstract interface TeasersAdapter$SelectedTeaserListener {

	public abstract void onTeaserSelected(Teaser paramTeaser);
}
