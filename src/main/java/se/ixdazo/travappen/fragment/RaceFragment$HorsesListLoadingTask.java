package se.ixdazo.travappen.fragment;

import android.os.AsyncTask;
import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import se.ixdazo.travappen.activity.StartlistActivity;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.view.HorseView;

/**
 * Sorts the loaded horses by starting number, builds one HorseView per horse, then adds the views
 * to the race container.
 */
class RaceFragment$HorsesListLoadingTask extends AsyncTask {
	private RaceFragment fragment;

    RaceFragment$HorsesListLoadingTask(RaceFragment fragment) {
		this.fragment = fragment;
	}

    @Override
	protected Object doInBackground(Object[] params) {
		Collections.sort(fragment.horses, new Comparator<Horse>() {
			@Override
			public int compare(Horse lhs, Horse rhs) {
				long result = lhs.getStartingNr() - rhs.getStartingNr();
				return (int) result;
			}
		});

		// Horses are skipped once the activity is gone. The views are only built here; the
		// fragment's horseViews changes on the UI thread, in onPostExecute.
		List<HorseView> views = new LinkedList<HorseView>();
		for (Horse h : fragment.horses) {
			if (fragment.getActivity() != null) {
				HorseView v = new HorseView(fragment.getActivity(), h, fragment.bettingEventInfo, fragment);
				v.setHorseListener(fragment.horseListener);
				views.add(v);
			}
		}
		return views;
	}

    @Override
	protected void onPostExecute(Object o) {
		List<HorseView> views = (List<HorseView>) o;
		super.onPostExecute(views);
		if (fragment.getActivity() != null) {
			// A reload replaces the tracked views, and their cards in the container.
			for (HorseView h : fragment.horseViews) {
				fragment.raceContainer.removeView(h);
			}
			fragment.horseViews.clear();
			fragment.horseViews.addAll(views);
			for (HorseView h : fragment.horseViews) {
				h.refresh();
			}

			// The host activity must be a StartlistActivity.
			MyBetUserData data = ((StartlistActivity) fragment.getActivity()).myBetUserData;
			fragment.applyUserData(data);

			for (View v : views) {
				// Each view goes in just before the last child, so the container's last child
				// stays at the end. Children [X, F] plus A, B become [X, A, B, F].
				fragment.raceContainer.addView(v, fragment.raceContainer.getChildCount() - 1);
			}

			fragment.statisticsButton.setEnabled(true);
			fragment.interviewButton.setEnabled(true);
			fragment.notesButton.setEnabled(true);
			fragment.progressBar.setVisibility(View.GONE);

			// After every load, statistics is the checked section.
			fragment.sectionButtons.clearCheck();
			fragment.statisticsButton.setChecked(true);
		}
	}
}
