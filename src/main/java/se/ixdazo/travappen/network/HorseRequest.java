/*
 * Fetches full horse data for every horse in a race from /horse/race, sending the race's horse ids
 * as query values.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import java.util.LinkedList;
import java.util.List;

import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.Race;

public class HorseRequest extends TravappenRequest<Horse.HorseList> {

  private Race race;

  public HorseRequest(Race race, RequestListener<Horse.HorseList> listener) {
    super(listener);
    this.race = race;
  }

  @Override
  public Void loadDataFromNetwork() {
    // The horse endpoint takes a String array, so each Long id is converted first; ids 12 and 34
    // become {"12", "34"}, and a race with no ids gives an empty array.
    List<String> raceHorseIds = new LinkedList<>();
    for (Long raceHorseId : race.getRaceHorseIds()) {
      raceHorseIds.add(String.valueOf(raceHorseId));
    }
    getService().horse(raceHorseIds.toArray(new String[0]), getCallback());
    return null;
  }
}
