package se.ixdazo.travappen.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;

import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.view.FeaturedBettingEventsView;

/**
 * Fills the list from the events response. It holds the fragment directly and reads its
 * package-private fields.
 */
class BettingEventsFragment$BetEventsRequestListener implements RequestListener<BettingEvent.BettingEventsList> {
    final BettingEventsFragment fragment;
    BettingEventsFragment$BetEventsRequestListener(BettingEventsFragment fragment) {this.fragment = fragment;}

    @Override public void onRequestFailure(SpiceException spiceException) {
        TravappenLogger.log(spiceException.getMessage());
        Crouton.makeText(fragment.getActivity(), 2131558503, Style.ALERT).show();
        // The refresh indicator is completed on failure too, so a pull never leaves it spinning.
        fragment.pullToRefreshLayout.setRefreshComplete();
    }
    @Override public void onRequestSuccess(BettingEvent.BettingEventsList list) {
        TravappenLogger.log("Downloading betting events request success");
        // A null or empty result leaves the current list and adapter as they were; only the
        // indicator is stopped.
        if(list!=null && list.size()>0) {

            final List<BettingEvent> featured =  fragment.bulkOperations.getFeaturedBettingEvents(list);

            if(fragment.isFeaturedEnabled()){
                // The featured header is created once and reused on later refreshes.
                if(fragment.bettingEventsList.getFeaturedView()==null){
                    fragment.bettingEventsList.setFeaturedView(new FeaturedBettingEventsView(fragment, fragment.getActivity()));
                }
                fragment.bettingEventsList.getFeaturedView().setEvents(featured);
            }

            // The adapter is set again on each success, before its groups are replaced.
            fragment.bettingEventsList.setAdapter(fragment.adapter);
            fragment.adapter.setExpanded(fragment.isGrouped());
            fragment.adapter.setGroups(fragment.bulkOperations.groupEvents(list));
        }
        fragment.pullToRefreshLayout.setRefreshComplete();
    }
}
