package se.ixdazo.travappen.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.network.SimpleHorseRequest;
import se.ixdazo.travappen.persistence.MyBetUserData.RaceUserData;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * Handles the race list. It registers each race, makes sure userData has an entry for it, selects
 * the current race and requests horses.
 */
public class MyBetActivity$GetRaceRequestListener implements RequestListener<Race.RaceList> {

    final MyBetActivity activity;
    private int currentRaceNumber;

    public MyBetActivity$GetRaceRequestListener(MyBetActivity activity) {
        this.activity = activity;
        this.currentRaceNumber = 0;
    }

    private void parseRaces(Race.RaceList result) {
        for (Race race : result) {
            MyBetActivity$RaceData raceData = new MyBetActivity$RaceData(race);
            activity.raceDataByNumber.put(race.betEventRaceNumber, raceData);
            setupInitialRaceUserData(race);
            //  check if we need to select current race
            if (race.betEventRaceNumber.equals(activity.selectedRace)) {
                currentRaceNumber = race.betEventRaceNumber;
            } else {
                activity.getSpiceManager().execute(new SimpleHorseRequest(activity.bettingEventInfo.betEvent.id.longValue(),
                        raceData.race, new MyBetActivity$GetHorsesRequestListener(activity, raceData, activity.horseComments)), null, -1L, null);
            }
        }
    }

    /**
     * Existing entries are kept, so picks and rankings from a stored bet survive; only races
     * without one get an empty entry.
     */
    private void setupInitialRaceUserData(Race race){
        if(activity.userData.races.get(race.betEventRaceNumber) == null) {
            activity.userData.races.put(race.betEventRaceNumber, new RaceUserData());
        }
    }

    private void downloadHorses() {
        // Requests horses for every registered race, the selected one included.
        for (MyBetActivity$RaceData raceData : activity.raceDataByNumber.values()) {
            activity.getSpiceManager().execute(
                    new SimpleHorseRequest(activity.bettingEventInfo.betEvent.id.longValue(),
                            raceData.race,
                            new MyBetActivity$GetHorsesRequestListener(activity, raceData, activity.horseComments)), null, -1L,
                    null);
        }
    }

    private void setupViews() {
        if (activity.isPortrait()) {
            activity.racesNavBar.selectRace(currentRaceNumber);
        } else {
            activity.couponView.setRaces(activity.raceDataByNumber);
        }
    }

    @Override
    public void onRequestFailure(SpiceException ex) {
        TravappenLogger.log(ex.getMessage());
        activity.showLoading(false, activity.loadingView, activity.emptyView);
    }

    @Override
    public void onRequestSuccess(Race.RaceList result) {
        activity.showLoading(false, activity.loadingView, activity.emptyView);
        // parseRaces must run first, because setupViews and downloadHorses read the filled
        // raceDataByNumber.
        parseRaces(result);
        setupViews();
        downloadHorses();
    }
}
