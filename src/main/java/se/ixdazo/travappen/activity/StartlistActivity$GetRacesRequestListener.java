package se.ixdazo.travappen.activity;

import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.fragment.RaceFragment;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.model.Race.RaceList;
import se.ixdazo.travappen.utils.TravappenToast;

/** Listener for results from race requests */
public class StartlistActivity$GetRacesRequestListener implements RequestListener<RaceList> {
    final StartlistActivity activity;

    public StartlistActivity$GetRacesRequestListener(StartlistActivity activity) {
        this.activity = activity;
    }

    /**
     * Tab resource ids and labels both run from 1 to the number of races; for example, 3 races
     * give ids {1,2,3} and labels "1","2","3".
     */
    private void setupRacesNavBar(RaceList races) {
        String[] labels = new String[races.size()];
        int[] resIds = new int[races.size()];

        for(int i = 0; i < races.size(); i++) {
            resIds[i] = i + 1;
            labels[i] = String.valueOf(i + 1);
        }

        this.activity.racesNavBar.setResourceIds(resIds);
        this.activity.racesNavBar.setLabels(labels);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        TravappenToast.showRacesError(this.activity.getBaseContext());
    }

    /**
     * Rebuilds the bar for the races received and shows it, even when initRacesNavBar hid it for
     * having a single tab.
     */
    @Override
    public void onRequestSuccess(RaceList races) {
        // set the number of tabs in the race bar
        this.setupRacesNavBar(races);
        this.activity.racesNavBar.setVisibility(View.VISIBLE);

        for (Race race : races) {
            // Each race resets its scroll position to 0 and gets a fresh fragment, replacing any
            // entry stored under the same number.
            this.activity.racesByNumber.put(race.betEventRaceNumber, race);
            this.activity.raceScrollPositions.put(race.betEventRaceNumber, 0);

            // create a race fragment for each race, stored in a map for swift switching
            RaceFragment f = RaceFragment.newInstance(race, this.activity.bettingEvent, this.activity.bettingEventInfo);
            this.activity.raceFragments.put(race.betEventRaceNumber, f);

            // show the correct race tab
            if (race.betEventRaceNumber == activity.selectedRace) {
                this.activity.racesNavBar.selectTab(race.betEventRaceNumber);
            }
        }
    }
}
