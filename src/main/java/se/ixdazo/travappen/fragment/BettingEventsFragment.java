/*
 * Abstract screen that lists betting events with pull-to-refresh, leaving the request, the sort
 * orders, grouping and the featured section to subclasses. onCreateView binds the views and builds
 * the adapter and a BettingEventBulkOperations from the subclass comparators. onViewCreated wraps
 * the layout in a pull-to-refresh layout. onActivityCreated then enables refresh and fires both a
 * best-bet teaser request and the events request. The events listener passes featured events to a
 * header view and grouped events to the adapter, while the teaser listener stores the first teaser
 * and redraws the list. Clicks on an event, its results or its live cover open the matching
 * activity.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Comparator;
import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.BetEventResultActivity;
import se.ixdazo.travappen.activity.BettingEventActivity;
import se.ixdazo.travappen.activity.CoverEventLiveActivity;
import se.ixdazo.travappen.adapter.BettingEventGroupsListAdapter;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventBulkOperations;
import se.ixdazo.travappen.model.BettingEventsGroup;
import se.ixdazo.travappen.model.TeasersSection;
import se.ixdazo.travappen.network.BetEventsRequest;
import se.ixdazo.travappen.network.TodaysBestBetRequest;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.TravappenSharedPreferencesUtils;
import se.ixdazo.travappen.utils.Utils;
import se.ixdazo.travappen.view.BettingEventView;
import se.ixdazo.travappen.view.BettingEventsList;
import se.ixdazo.travappen.view.FeaturedBettingEventsView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public abstract class BettingEventsFragment extends BaseFragment implements BettingEventView.BettingEventClickListener , OnRefreshListener {

    BettingEventsList bettingEventsList;
    View emptyView;

    PullToRefreshLayout pullToRefreshLayout;

    BettingEventGroupsListAdapter adapter;
    BettingEventBulkOperations bulkOperations;

    /**
     * Subclasses build the request that loads their events; the listener has to go into the
     * request because every execute call below passes a null listener.
     */
    protected abstract BetEventsRequest createEventsRequest(RequestListener<BettingEvent.BettingEventsList> listener);

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AnalyticsHelper.trackBettingEventsListScreen(getActivity());

        // Runs after onViewCreated, so pullToRefreshLayout already exists here.
        Utils.setRefreshEnabled(pullToRefreshLayout, true);
        // Both requests are executed with no cache key and a duration of -1, and their results
        // come back through the listeners given to the request constructors.
        getSpiceManager().execute(new TodaysBestBetRequest(new TodaysBestBetRequestListener(this)), null, -1L, null);
        getSpiceManager().execute(createEventsRequest(new BetEventsRequestListener(this)), null, -1L, null);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_betting_events, container, false);

        ButterKnife.inject(this, view);
        // Assigned before BaseFragment.onViewCreated runs, and that method pushes the title to the
        // action bar.
        title = getString(R.string.events_title);
        bettingEventsList.setEmptyView(emptyView);
        adapter = new BettingEventGroupsListAdapter(this, getActivity());
        // The subclass comparators are read once for each created view, and this single
        // bulkOperations object serves every later load and refresh.
        bulkOperations = new BettingEventBulkOperations(getFeaturedComparator(), getEventComparator(), getGroupComparator());

        return view;
    }

    @Override public void onEventClick(BettingEvent event) {
        BettingEventActivity.start(getActivity(), event);
    }

    protected abstract boolean isGrouped();

    protected abstract boolean isFeaturedEnabled();

    protected abstract Comparator<BettingEvent> getEventComparator();

    protected abstract Comparator<BettingEvent> getFeaturedComparator();

    protected abstract Comparator<BettingEventsGroup> getGroupComparator();

    @Override public final void onEventResultsClick(BettingEvent event) {
        BetEventResultActivity.start(getActivity(), event);
    }

    @Override public final void onLiveCoverClick(BettingEvent event) {
        CoverEventLiveActivity.start(getActivity(), event);
    }

    /**
     * A pull asks only for the events again, not the teaser, and also asks the activity to refresh
     * its own content.
     */
    @Override public void onRefreshStarted(View view) {
        getSpiceManager().execute(createEventsRequest(new BetEventsRequestListener(this)), null, -1L, null);
        mActivity.refreshContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here and filled in by setup below; the listeners call setRefreshComplete on it
        // after every response.
        pullToRefreshLayout =  new PullToRefreshLayout(view.getContext());

        // Inserts the pull-to-refresh layout into the fragment's root view, which therefore must
        // be a ViewGroup, and makes both the list and the empty view respond to a pull.
        ActionBarPullToRefresh.from(getActivity())
                .insertLayoutInto((ViewGroup)view)
                .theseChildrenArePullable(R.id.betting_events_list, R.id.empty)
                .listener(this)
                .useViewDelegate(LinearLayout.class, new ViewDelegate() {
                    // LinearLayouts are always treated as ready for pull
                    @Override public boolean isReadyForPull(View view, float x, float y) {
                        return true;
                    }
                })
                .setup(pullToRefreshLayout);
    }

    /**
     * Static listener that holds the fragment explicitly; it ends the refresh indicator after both
     * failure and success.
     */
    static class BetEventsRequestListener implements RequestListener<BettingEvent.BettingEventsList> {
        final BettingEventsFragment fragment;
        BetEventsRequestListener(BettingEventsFragment fragment) {this.fragment = fragment;}

        @Override public void onRequestFailure(SpiceException spiceException) {
            TravappenLogger.log(spiceException.getMessage());
            // Every failure shows the same alert message, whatever the cause.
            Crouton.makeText(fragment.getActivity(), R.string.error_504, Style.ALERT).show();
            fragment.pullToRefreshLayout.setRefreshComplete();
        }
        @Override public void onRequestSuccess(BettingEvent.BettingEventsList list) {
            TravappenLogger.log("Downloading betting events request success");
            // A null or empty result keeps whatever the list showed before, and only the refresh
            // indicator is stopped.
            if(list!=null && list.size()>0) {

                final List<BettingEvent> featured =  fragment.bulkOperations.getFeaturedBettingEvents(list);

                if(fragment.isFeaturedEnabled()){
                    // The featured header is created on the first non-empty load when featured
                    // events are enabled, and it is reused on later refreshes.
                    if(fragment.bettingEventsList.getFeaturedView()==null){
                        fragment.bettingEventsList.setFeaturedView(new FeaturedBettingEventsView(fragment, fragment.getActivity()));
                    }
                    fragment.bettingEventsList.getFeaturedView().setEvents(featured);
                }

                fragment.bettingEventsList.setAdapter(fragment.adapter);
                // Groups are shown expanded when the subclass reports grouped mode.
                fragment.adapter.setExpanded(fragment.isGrouped());
                fragment.adapter.setGroups(fragment.bulkOperations.groupEvents(list));
            }
            fragment.pullToRefreshLayout.setRefreshComplete();
        }
    }

    /**
     * Stores the first teaser's id and title in shared preferences and then refreshes the
     * adapter's rows; failures are only logged.
     */
    static class TodaysBestBetRequestListener implements RequestListener<TeasersSection> {

        final BettingEventsFragment fragment;

        TodaysBestBetRequestListener(BettingEventsFragment fragment) {this.fragment = fragment;}

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            TravappenLogger.log(spiceException.getMessage());
        }

        @Override
        public void onRequestSuccess(TeasersSection teasers) {
            // getActivity is null once the fragment is detached, so a late response is dropped; a
            // null or empty teaser list also changes nothing.
            if (fragment.getActivity() != null && teasers!=null && teasers.elements!=null && teasers.elements.size()>0) {

                new TravappenSharedPreferencesUtils(fragment.getActivity())
                        .saveTodaysBestBets(
                            teasers.elements.get(0).id,
                            teasers.elements.get(0).title
                        );
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
