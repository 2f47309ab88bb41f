/*
 * Fetches upcoming betting events from /betEvent/upcoming and delivers the list through
 * getCallback rather than through the return value.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.BettingEvent;

public class BetEventsRequest extends TravappenRequest<BettingEvent.BettingEventsList> {

  public BetEventsRequest(RequestListener<BettingEvent.BettingEventsList> listener) {
    super(listener);
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().events(getCallback());
    return null;
  }
}
