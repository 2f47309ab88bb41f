/*
 * Keeps the listener type and result list of BetEventsRequest but overrides the call to use
 * /result/lastWeek instead of the upcoming events endpoint.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.BettingEvent;

public class FinishedBetEventsRequest extends BetEventsRequest {

  public FinishedBetEventsRequest(RequestListener<BettingEvent.BettingEventsList> listener) {
    super(listener);
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().lastWeek(getCallback());
    return null;
  }
}
