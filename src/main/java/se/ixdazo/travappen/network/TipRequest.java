/*
 * Fetches tips for a bet event from /betEvent/tip/{betEventId}, putting the event id into the path
 * and passing the Tip.List to the listener through getCallback.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.Tip;

public class TipRequest extends TravappenRequest<Tip.List> {

  private Long eventId;

  public TipRequest(Long eventId, RequestListener<Tip.List> listener) {
    super(listener);
    this.eventId = eventId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().tips(eventId, getCallback());
    return null;
  }
}
