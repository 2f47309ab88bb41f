/*
 * Fetches double odds for a bet event from /horse/doubleOdds/{betEventId} and hands the result to
 * the listener through getCallback; the id is a primitive long, so it is never null.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.DoubleOdd;

public class DoubleOddsRequest extends TravappenRequest<DoubleOdd.DoubleOddsList> {

  private long betEventId;

  public DoubleOddsRequest(long betEventId, RequestListener<DoubleOdd.DoubleOddsList> listener) {
    super(listener);
    this.betEventId = betEventId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().doubleOdds(betEventId, getCallback());
    return null;
  }
}
