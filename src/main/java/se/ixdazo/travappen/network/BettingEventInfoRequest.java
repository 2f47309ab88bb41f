/*
 * Fetches info for one betting event from /betEvent/{eventId}; the id is a String here and is put
 * into the path as given.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.BettingEventInfo;

public class BettingEventInfoRequest extends TravappenRequest<BettingEventInfo> {

  private String eventId;

  public BettingEventInfoRequest(String eventId, RequestListener<BettingEventInfo> listener) {
    super(listener);
    this.eventId = eventId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().betEvent(eventId, getCallback());
    return null;
  }
}
