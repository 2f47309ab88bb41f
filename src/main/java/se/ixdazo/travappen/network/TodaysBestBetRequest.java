/*
 * Fetches the todays best bets teasers from /article/todaysBestBets; unlike TeasersRequest, the
 * result is one TeasersSection rather than a list.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.TeasersSection;

public class TodaysBestBetRequest extends TravappenRequest<TeasersSection> {

  public TodaysBestBetRequest(RequestListener<TeasersSection> listener) {
    super(listener);
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().todaysBestBets(getCallback());
    return null;
  }
}
