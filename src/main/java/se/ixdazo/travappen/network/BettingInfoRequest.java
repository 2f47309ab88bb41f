/*
 * Fetches betting info for one bet event from /betEvent/{betEventId}/betting, returning null at
 * once and delivering the BettingInfo through getCallback.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.BettingInfo;

public class BettingInfoRequest extends TravappenRequest<BettingInfo> {

  private Long mBetEventId;

  public BettingInfoRequest(Long betEventId, RequestListener<BettingInfo> listener) {
    super(listener);
    mBetEventId = betEventId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().bettingInfo(mBetEventId, getCallback());
    return null;
  }
}
