package se.ixdazo.travappen.activity;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Map;

import se.ixdazo.travappen.model.SimpleHorse;
import se.ixdazo.travappen.model.SimpleHorse$HorseList;
import se.ixdazo.travappen.persistence.MyBetCommentsLoader;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * One instance per race request. It loads that race's horses, then their comments through a
 * loader, and then refreshes the list.
 */
class MyBetActivity$GetHorsesRequestListener implements
        LoaderManager.LoaderCallbacks<Map<Long, String>>,
        RequestListener<SimpleHorse$HorseList> {

    final MyBetActivity activity;
    private MyBetActivity$RaceData raceData;
    private Map<Long,String> horseComments;

    public MyBetActivity$GetHorsesRequestListener(MyBetActivity activity, MyBetActivity$RaceData raceData, Map horseComments) {
        this.activity = activity;
        this.raceData = raceData;
        this.horseComments = horseComments;
    }

    /**
     * Horse ids in list order, passed to the comments loader.
     */
    private long[] horsesIds(SimpleHorse$HorseList horses) {
        long[] list = new long[horses.size()];

        for(int i = 0; i < horses.size(); i++) {
            list[i] = horses.get(i).getHorseId();
        }
        return list;
    }

    private void loadHorseComments(SimpleHorse$HorseList horses) {
        Bundle bundle = new Bundle();
        bundle.putLongArray("horses", horsesIds(horses));
        // Each race has its own loader id, below zero so it never meets the bet loader's event id.
        activity.getSupportLoaderManager().restartLoader(-raceData.race.betEventRaceNumber, bundle, this);
    }

    @Override
    public Loader<Map<Long, String>> onCreateLoader(int i, Bundle bundle) {

        return new MyBetCommentsLoader(activity
                , bundle.getLongArray("horses"));
    }

    @Override
    public void onLoadFinished(Loader<Map<Long, String>> loader, Map<Long, String> comments) {
        // Comments are merged into the activity's shared map. The redraw targets the currently
        // selected race, which need not be the race this listener loaded.
        horseComments.putAll(comments);
        MyBetActivity$RaceData currentRaceData = activity.raceDataByNumber.get(activity.selectedRace);
        if(currentRaceData != null && currentRaceData.horses != null) {
            activity.updateHorseList(currentRaceData);
        }
    }

    @Override
    public void onLoaderReset(Loader<Map<Long, String>> loaderList) {

    }

    @Override
    public void onRequestFailure(SpiceException ex) {
        TravappenLogger.log(ex.getMessage());
    }

    @Override
    public void onRequestSuccess(SimpleHorse$HorseList result) {
        // Stored before the comment load starts, so the refresh after comments finds this race's
        // horses.
        raceData.horses = result;
        loadHorseComments(result);

        // The coupon stays set after a turn to portrait, where it is no longer shown.
        if (activity.couponView != null && !activity.isPortrait()) {
            activity.couponView.showRace(raceData.race.betEventRaceNumber);
        }
    }
}
