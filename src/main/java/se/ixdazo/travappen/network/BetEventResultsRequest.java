/*
 * Fetches the race results of one bet event from /result/{betEventId}. loadDataFromNetwork only
 * starts the call and returns null, and the RaceResultList reaches the listener through
 * getCallback.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.RaceResult;

public class BetEventResultsRequest extends TravappenRequest<RaceResult.RaceResultList> {

    private final long mBetEventId;

    public BetEventResultsRequest(long betEventId, RequestListener<RaceResult.RaceResultList> listener) {
        super(listener);
        mBetEventId = betEventId;
    }

    @Override
    public Void loadDataFromNetwork() {
        getService().betEventResults(mBetEventId, getCallback());
        return null;
    }
}
