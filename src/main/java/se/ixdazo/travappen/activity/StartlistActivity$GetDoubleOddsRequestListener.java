package se.ixdazo.travappen.activity;

import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.DoubleOdd$DoubleOddsList;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.TravappenToast;

/**
 * Handles the double odds request started in onResume.
 */
class StartlistActivity$GetDoubleOddsRequestListener implements RequestListener<DoubleOdd$DoubleOddsList> {
    final StartlistActivity activity;

    StartlistActivity$GetDoubleOddsRequestListener(StartlistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // A failure only shows a toast; the table keeps the visibility it has.
        TravappenToast.showOddsError(this.activity.getBaseContext());
    }

    @Override
    public void onRequestSuccess(DoubleOdd$DoubleOddsList doubleOdds) {
        TravappenLogger.log(new StringBuilder().append("Odds downloaded").append(doubleOdds.toString()).toString());
        // The table is made visible only for a non-empty list, so an empty result leaves it as it
        // was.
        if(!doubleOdds.isEmpty()) {
            this.activity.doubleOddsTable.setVisibility(View.VISIBLE);
            this.activity.doubleOddsTable.setOdds(doubleOdds);
        }

    }
}
