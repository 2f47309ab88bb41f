/*
 * Fetches simplified horse data for one race of a bet event from /horse/betEvent/{id}. The race is
 * sent as a one-element raceIds array holding its betEventRaceId as text, so betEventRaceId 7
 * gives {"7"}.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.model.SimpleHorse;

public class SimpleHorseRequest extends TravappenRequest<SimpleHorse.HorseList> {

  private final Race race;
  private final long betEventId;

  public SimpleHorseRequest(long betEventId, Race race, RequestListener<SimpleHorse.HorseList> listener) {
    super(listener);
    this.race = race;
    this.betEventId = betEventId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().simpleHorse(betEventId, new String[]{String.valueOf(race.betEventRaceId)}, getCallback());
    return null;
  }
}
