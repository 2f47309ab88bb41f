package se.ixdazo.travappen.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.Teaser;
import se.ixdazo.travappen.model.TeasersSection;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.TravappenSharedPreferencesUtils;

class BettingEventsFragment$TodaysBestBetRequestListener implements RequestListener<TeasersSection> {

    final BettingEventsFragment fragment;

    BettingEventsFragment$TodaysBestBetRequestListener(BettingEventsFragment fragment) {this.fragment = fragment;}

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // Failures are only logged; no message is shown for this request.
        TravappenLogger.log(spiceException.getMessage());
    }

    @Override
    public void onRequestSuccess(TeasersSection teasers) {
        // The fragment may already be detached when the response arrives, and the preferences need
        // its activity. Only the first teaser's id and title are saved.
        if (fragment.getActivity() != null && teasers!=null && teasers.elements!=null && teasers.elements.size()>0) {

            new TravappenSharedPreferencesUtils(fragment.getActivity())
                    .saveTodaysBestBets(
                        ((Teaser) teasers.elements.get(0)).id,
                        ((Teaser) teasers.elements.get(0)).title
                    );
            // Redraws the list after the saved best bet changes.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
