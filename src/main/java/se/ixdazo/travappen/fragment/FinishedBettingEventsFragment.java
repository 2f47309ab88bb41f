/*
 * Lists finished betting events, fetched with a FinishedBetEventsRequest. The list is not grouped,
 * has no featured section, and is ordered newest first by first race start time. Opening the list
 * reports a screen view and a results-screen analytics event and sets the action bar title.
 * Clicking an event opens BetEventResultActivity for it.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.GAlette;
import com.uphyca.galette.SendAppView;

import java.lang.reflect.Method;
import java.util.Comparator;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.BetEventResultActivity;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventsGroup;
import se.ixdazo.travappen.network.BetEventsRequest;
import se.ixdazo.travappen.network.FinishedBetEventsRequest;

public class FinishedBettingEventsFragment extends BettingEventsFragment {

	private Comparator<BettingEvent> latestFirstComparator = new Comparator<BettingEvent>() {
		@Override
		public int compare(BettingEvent lhs, BettingEvent rhs) {
			// Subtracting rhs from lhs gives a descending order. For example, lhs at 100 and rhs
			// at 200 gives 100 and signum 1, so the later start comes first. Long.signum avoids
			// truncating the long difference: cast to int, a difference of 4294967296 would become
			// 0.
			long result = rhs.getFirstRaceStartTime() - lhs.getFirstRaceStartTime();
			return Long.signum(result);
		}
	};

	private Comparator<BettingEvent> earliestFirstComparator = new Comparator<BettingEvent>() {
		@Override
		public int compare(BettingEvent lhs, BettingEvent rhs) {
			// Same as above with the operands swapped, so earlier start times come first.
			long result = lhs.getFirstRaceStartTime() - rhs.getFirstRaceStartTime();
			return Long.signum(result);
		}
	};

	private Comparator<BettingEventsGroup> dateComparator = new Comparator<BettingEventsGroup>() {
		@Override
		public int compare(BettingEventsGroup lhs, BettingEventsGroup rhs) {
			// Groups with the later date sort first.
			long result = rhs.getDate() - lhs.getDate();
			return Long.signum(result);
		}
	};

	@SendAppView(screenName = "Result List")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// The Method object carries the @SendAppView annotation that GAlette reads. The
			// checked reflection exception is rethrown through sneakyThrow.
			Method method = FinishedBettingEventsFragment.class
					.getDeclaredMethod("onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
			// sends the screen view declared by @SendAppView
			GAlette.sendAppView(this, getActivity().getApplication(), method,
					new Object[]{inflater, container, savedInstanceState});
			return super.onCreateView(inflater, container, savedInstanceState);
		} catch (Throwable throwable) {
			throw FinishedBettingEventsFragment.<RuntimeException>sneakyThrow(throwable);
		}
	}

	@Override
	protected final BetEventsRequest createEventsRequest(RequestListener<BettingEvent.BettingEventsList> requestListener) {
		return new FinishedBetEventsRequest(requestListener);
	}

	@Override
	protected final boolean isGrouped() {
		// With grouping off, the group comparator below is still supplied but the events are not
		// grouped.
		return false;
	}

	@Override
	protected final boolean isFeaturedEnabled() {
		return false;
	}

	@Override
	protected final Comparator<BettingEvent> getEventComparator() {
		return latestFirstComparator;
	}

	@Override
	protected final Comparator<BettingEvent> getFeaturedComparator() {
		// Ascending by first race start, the reverse of getEventComparator.
		return earliestFirstComparator;
	}

	@Override
	protected final Comparator<BettingEventsGroup> getGroupComparator() {
		return dateComparator;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getActionBar is called after super.onActivityCreated, once the activity exists.
		getActionBar().setTitle(R.string.navigation_drawer_item_finished_bet_events);
		AnalyticsHelper.trackResultsScreen(getActivity());
	}

	@Override
	public void onEventClick(BettingEvent event) {
		BetEventResultActivity.start(getActivity(), event);
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast is erased, so the caught throwable is rethrown unchanged without a throws
		// clause.
		throw (T) throwable;
	}
}
