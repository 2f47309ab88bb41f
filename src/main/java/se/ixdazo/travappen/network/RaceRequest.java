/*
 * Fetches races for a list of bet event race ids from /race, where the ids go out as
 * betEventRaceId query values; the list is kept by reference, not copied.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

import se.ixdazo.travappen.model.Race;

public class RaceRequest extends TravappenRequest<Race.RaceList> {

  private List<Integer> raceIds;

  public RaceRequest(List<Integer> raceIds, RequestListener<Race.RaceList> listener) {
    super(listener);
    this.raceIds = raceIds;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().race(raceIds, getCallback());
    return null;
  }
}
