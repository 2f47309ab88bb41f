/*
 * Configures the shared betting-events list for upcoming events. It hands the base class a
 * BetEventsRequest bound to the given listener, and turns on both day grouping and a featured
 * section. Events and featured events are both ordered by first race start time, earliest first.
 * Groups keep the order defined by BettingEventsGroup itself.
 */
package se.ixdazo.travappen.fragment;

import android.view.View;

import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.SendAppView;

import java.util.Comparator;

import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEvent.BettingEventsList;
import se.ixdazo.travappen.model.BettingEventsGroup;
import se.ixdazo.travappen.network.BetEventsRequest;

public class UpcommingBettingEventsFragment extends BettingEventsFragment {

    private Comparator<BettingEvent> eventComparator = new Comparator<BettingEvent>() {
        @Override
        public int compare(BettingEvent o1, BettingEvent o2) {
            // Boxing the first time lets Long.compareTo give ascending order without subtracting,
            // so no long overflow can occur; for example, start times 1000 and 2000 give a
            // negative result and the 1000 event comes first.
            return new Long(o1.getFirstRaceStartTime()).compareTo(o2.getFirstRaceStartTime());
        }
    };

    private Comparator<BettingEventsGroup> groupComparator = new Comparator<BettingEventsGroup>() {
        @Override
        public int compare(BettingEventsGroup o1, BettingEventsGroup o2) {
            // Defers to BettingEventsGroup's own compareTo, so group order changes only if that
            // class changes.
            return o1.compareTo(o2);
        }
    };

    @Override
    protected final BetEventsRequest createEventsRequest(RequestListener<BettingEventsList> requestListener) {
        return new BetEventsRequest(requestListener);
    }

    @Override
    protected final boolean isGrouped() {
        return true;
    }

    @Override
    protected final boolean isFeaturedEnabled() {
        return true;
    }

    @Override
    protected final Comparator<BettingEvent> getEventComparator() {
        return eventComparator;
    }

    /**
     * The same chronological comparator is used for featured events, so the featured section and
     * the list share one order.
     */
    @Override
    protected final Comparator<BettingEvent> getFeaturedComparator() {
        return eventComparator;
    }

    @Override
    protected final Comparator<BettingEventsGroup> getGroupComparator() {
        return groupComparator;
    }

    // Galette tracks the screen view before the view is created
    @Override
    @SendAppView(screenName = "BetEvent - List")
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) { return super.onCreateView(inflater,container,savedInstanceState); } 

}
