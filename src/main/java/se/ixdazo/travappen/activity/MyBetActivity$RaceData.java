package se.ixdazo.travappen.activity;

import java.util.List;

import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.Race;

/**
 * horses stays null until the race's horse request succeeds; callers test it to tell loaded races
 * from unloaded ones.
 */
public class MyBetActivity$RaceData {

    Race race = null;
    List<? extends Horse> horses = null;

    MyBetActivity$RaceData(Race race) {
        this.race = race;
    }

    public final int horseCount() {
        return horses == null ? 0 : horses.size();
    }

    /**
     * Needs horses to be non-null, unlike horseCount.
     */
    public final Horse getHorse(int index) {
        return horses.get(index);
    }
}
