package se.ixdazo.travappen.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * Continues the start from a stored bet once event info arrives. It runs the same steps as
 * onCreate does with event info, but keeps the userData that came from the intent.
 */
class MyBetActivity$GetBettingEventInfoListener implements RequestListener<BettingEventInfo> {

    final MyBetActivity activity;

    MyBetActivity$GetBettingEventInfoListener(MyBetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException ex) {
        TravappenLogger.log(ex.getMessage());
        // Only ends the loading state; nothing is retried.
        activity.showLoading(false, activity.loadingView, activity.emptyView);
    }

    @Override
    public void onRequestSuccess(BettingEventInfo result) {
        activity.bettingEventInfo = result;
        activity.setupCoupon();
        activity.restartBetLoader();
        activity.loadRaces();
    }
}
