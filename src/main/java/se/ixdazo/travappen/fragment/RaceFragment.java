/*
 * Shows one race of a betting event: labels, a race summary, an optional tips section and one
 * HorseView per horse. newInstance puts the race, event and event info into the arguments, and
 * onCreate reads them back. onCreateView binds the views through ButterKnife. onResume loads the
 * horses with a HorseRequest, or reloads them when a view reports status 0. On success,
 * HorsesListLoadingTask sorts the horses, builds the views off the UI thread, then swaps them into
 * raceContainer and applies the user's selections. The host must implement
 * HorseHeaderView.HorseListener and, for the user data step, be a StartlistActivity.
 */
package se.ixdazo.travappen.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.StartlistActivity;
import se.ixdazo.travappen.activity.TipsActivity;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.model.TipSection;
import se.ixdazo.travappen.network.HorseRequest;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.view.HorseHeaderView;
import se.ixdazo.travappen.view.HorseView;
import se.ixdazo.travappen.view.RaceSummary;

public class RaceFragment extends BaseFragment implements HorseView.OnPageSelectedListener {

	RadioGroup sectionButtons;

	RadioButton statisticsButton;

	RadioButton interviewButton;

	RadioButton notesButton;

	ProgressBar progressBar;

	TextView eventNameLabel;

	TextView trackInformationLabel;

	View bottomTrackInformation;

	ViewGroup raceContainer;

	RaceSummary raceSummary;

	LinearLayout tipsSection = null;

	TextView tipsLabel = null;

	HorseHeaderView.HorseListener horseListener;
	/**
	 * horseViews and horses are read and replaced by the nested listener and task as well as by
	 * this class.
	 */
	List<HorseView> horseViews = Lists.newArrayList();
	List<Horse> horses = Lists.newArrayList();
	private BettingEvent bettingEvent = null;
	BettingEventInfo bettingEventInfo = null;
	private Race race;

	public static RaceFragment newInstance(Race race, BettingEvent bettingEvent, BettingEventInfo bettingEventInfo) {
		RaceFragment f = new RaceFragment();
		Bundle args = new Bundle();
		args.putParcelable("bettingEvent", bettingEvent);
		args.putParcelable("bettingEventInfo", bettingEventInfo);
		args.putParcelable("race", race);
		f.setArguments(args);
		return f;
	}

	/**
	 * Only the views built so far are switched. Before the horses load the list is empty and
	 * nothing changes.
	 */
	private void applyPageToAllHorses(HorseView.PageType pageType, boolean triggerUpdateSectionsButtons) {
		for (HorseView v : horseViews) {
			v.setPage(pageType, true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are only set by newInstance. Without them, args is null and these reads throw.
		bettingEvent = args.getParcelable("bettingEvent");
		bettingEventInfo = args.getParcelable("bettingEventInfo");
		race = args.getParcelable("race");
	}

	public final void showTips() {
		// The tip section is titled with a string resource and keyed by the event's server id.
		TipSection section = new TipSection(getString(R.string.tips_betShopOnly), Long.valueOf(bettingEvent.getServerId()));
		TipsActivity.launch(getActivity(), section, bettingEventInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.race_fragment, container, false);
		ButterKnife.inject(this, rootView);
		eventNameLabel.setText(bettingEvent.getTypeCode());
		trackInformationLabel.setText(race.distance + race.getAtgCode());

		if (!bettingEvent.isBetEventWithInterviews()) {
			interviewButton.setVisibility(View.GONE);
		}

		raceSummary.setBettingEventInfo(bettingEventInfo);
		raceSummary.setRace(race);
		// The tips row appears only when the event info says tips exist. The label below is filled
		// only when a race is also present.
		tipsSection.setVisibility(bettingEventInfo.tipsExists ? View.VISIBLE : View.GONE);

		if (race != null && bettingEventInfo.tipsExists) {
			tipsLabel.setText(getString(R.string.tips_betShopOnlyWithRaceNumber, bettingEvent.getTypeCode() + "-" + race.betEventRaceNumber));
		}

		// Only ever made visible here. Otherwise the view keeps its visibility from the layout.
		if (bettingEvent.hasDoubleOdds()) {
			bottomTrackInformation.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first load happens on resume. A failed request leaves horses empty, so the next
		// resume tries again.
		if (horses.isEmpty()) {
			loadHorses();
		} else {
			reloadHorsesIfIncomplete();
		}
	}

	private void loadHorses() {
		if (race != null) {
			// With no horse ids no request is made, and the buttons and progress bar are left
			// untouched. The buttons disabled here are re-enabled only after a successful load. On
			// failure only the progress bar is hidden.
			if (race.getRaceHorseIds().size() > 0) {
				statisticsButton.setEnabled(false);
				interviewButton.setEnabled(false);
				notesButton.setEnabled(false);
				progressBar.setVisibility(View.VISIBLE);
				getSpiceManager().execute(new HorseRequest(race, new HorsesRequestListener(this)), null, -1L, null);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The listener is handed to every HorseView built later, so a host without it is refused
		// at attach time.
		if (activity instanceof HorseHeaderView.HorseListener) {
			this.horseListener = (HorseHeaderView.HorseListener) activity;
		} else {
			throw new IllegalArgumentException(activity.getClass() + " must implement " + HorseHeaderView.HorseListener.class);
		}
	}

	public final void applyUserData(MyBetUserData data) {
		// Skipped when detached or without data. The lookup uses race, so a race must be present.
		if (isAdded() && data != null) {
			MyBetUserData.RaceUserData userData = data.races.get(race.betEventRaceNumber);
			// A missing entry is created and stored back into data.races, so every horse in this
			// race ends up deselected.
			if (userData == null) {
				userData = new MyBetUserData.RaceUserData();
				data.races.put(race.betEventRaceNumber, userData);
			}
			for (HorseView horseView : horseViews) {
				// A view is selected exactly when its starting number is in this race's selectedHorses.
				if (userData.selectedHorses.contains(horseView.getHorseId())) {
					horseView.setHorseSelected(true);
				} else {
					horseView.setHorseSelected(false);
				}
			}
		}
	}

	@Override
	public final void updateSectionButtons(HorseView.PageType pageType) {
		// The loop stops at the first view on a different page. With no views, the flag stays true
		// and the button for pageType is checked.
		boolean allOnSamePage = true;

		for (HorseView view : horseViews) {
			allOnSamePage = view.getPage().equals(pageType);
			if (!allOnSamePage) break;
		}

		// For example, pages STATISTICS, STATISTICS, NOTES with pageType STATISTICS stop at the
		// third view, and every button is unchecked. Any pageType other than STATISTICS or
		// INTERVIEW checks the notes button.
		if (allOnSamePage) {
			if (pageType.equals(HorseView.PageType.STATISTICS)) {
				sectionButtons.clearCheck();
				statisticsButton.setChecked(true);
			} else if (pageType.equals(HorseView.PageType.INTERVIEW)) {
				sectionButtons.clearCheck();
				interviewButton.setChecked(true);
			} else {
				sectionButtons.clearCheck();
				notesButton.setChecked(true);
			}
		} else {
			sectionButtons.clearCheck();
		}
	}

	public final void showStatistics() {
		applyPageToAllHorses(HorseView.PageType.STATISTICS, true);
	}

	public final void showInterviews() {
		applyPageToAllHorses(HorseView.PageType.INTERVIEW, true);
	}

	public final void showNotes() {
		applyPageToAllHorses(HorseView.PageType.NOTES, true);
	}

	public final void reloadHorsesIfIncomplete() {
		boolean reload = false;
		// reload when any horse view reports status 0
		for (HorseView horseView : horseViews) {
			if (horseView.getStatus() == 0) {
				reload = true;
				break;
			}
		}
		// With no views nothing is reloaded. A reload disables the buttons again until the new
		// views arrive.
		if (reload) {
			loadHorses();
		}
	}

	/**
	 * Needs a race. hasRace tells callers whether one was given.
	 */
	public final Integer getRaceNumber() {
		return race.betEventRaceNumber;
	}

	public final String getReserveOrder() {
		return race.reserveOrder;
	}

	public final boolean hasRace() {
		return race != null;
	}

	/**
	 * Holds the fragment directly, so the callbacks work on the fragment's current fields.
	 */
	static class HorsesRequestListener implements RequestListener<Horse.HorseList> {
	    final RaceFragment fragment;

	    HorsesRequestListener(RaceFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onRequestFailure(SpiceException error) {
	        TravappenLogger.log(error.getMessage());
	        // Only the progress bar is hidden here. The section buttons stay disabled.
	        fragment.progressBar.setVisibility(View.GONE);
	    }

	    @Override
	    public void onRequestSuccess(final Horse.HorseList result) {
	        // The list is stored before the task starts, because the task sorts fragment.horses in
	        // place.
	        fragment.horses = result;
	        new HorsesListLoadingTask(fragment).execute((Void) null);
	    }
	}

	static class HorsesListLoadingTask extends AsyncTask {
		private RaceFragment fragment;

	    HorsesListLoadingTask(RaceFragment fragment) {
			this.fragment = fragment;
		}

	    @Override
		protected Object doInBackground(Object[] params) {
			// Sorts by starting number, ascending. For example, numbers 5 and 2 give 3, which is
			// positive, so number 2 comes first.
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
			for (Horse horse : fragment.horses) {
				// The activity is checked for each horse, so a detach during the loop stops views
				// being built for the horses after it.
				if (fragment.getActivity() != null) {
					HorseView horseView = new HorseView(fragment.getActivity(), horse, fragment.bettingEventInfo, fragment);
					horseView.setHorseListener(fragment.horseListener);
					views.add(horseView);
				}
			}
			return views;
		}

	    @Override
		protected void onPostExecute(Object result) {
			List<HorseView> views = (List<HorseView>) result;
			super.onPostExecute(views);
			// If the activity is gone, the built views are dropped and the buttons stay disabled.
			if (fragment.getActivity() != null) {
				// A reload replaces the tracked views, and their cards in the container.
				for (HorseView horseView : fragment.horseViews) {
					fragment.raceContainer.removeView(horseView);
				}
				fragment.horseViews.clear();
				fragment.horseViews.addAll(views);
				for (HorseView horseView : fragment.horseViews) {
					horseView.refresh();
				}

				// The cast requires the host to be a StartlistActivity. User data is applied
				// before the views are added to the container.
				MyBetUserData data = ((StartlistActivity) fragment.getActivity()).myBetUserData;
				fragment.applyUserData(data);

				for (View view : views) {
					// Each view goes in just before the container's last child, which stays last
					// and keeps the horse order. For example, [A, footer] becomes [A, h1, footer]
					// at index 1, then [A, h1, h2, footer] at index 2.
					fragment.raceContainer.addView(view, fragment.raceContainer.getChildCount() - 1);
				}

				fragment.statisticsButton.setEnabled(true);
				fragment.interviewButton.setEnabled(true);
				fragment.notesButton.setEnabled(true);
				fragment.progressBar.setVisibility(View.GONE);

				// After every load the statistics button is the checked one.
				fragment.sectionButtons.clearCheck();
				fragment.statisticsButton.setChecked(true);
			}
		}
	}
}
