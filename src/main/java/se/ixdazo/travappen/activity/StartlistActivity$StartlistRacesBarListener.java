package se.ixdazo.travappen.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.fragment.RaceFragment;
import se.ixdazo.travappen.model.BettingEventDateUtils;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.view.RacesNavBarView.RacesBarListener;

class StartlistActivity$StartlistRacesBarListener implements RacesBarListener {
    private StartlistActivity activity;

    StartlistActivity$StartlistRacesBarListener(StartlistActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets selectedRace first, then saves the outgoing fragment's scroll position before
     * currentFragment is replaced.
     */
    @Override
    public final void onTabSelected(int raceNr) {
        activity.selectedRace = raceNr;
        // fragment switch or load
        RaceFragment raceFragment = activity.raceFragments.get(raceNr);
        // Before the races have arrived there is no fragment to show; the races listener then
        // selects the tab stored above.
        if (raceFragment == null) {
            return;
        }

        // assume there is a current fragment, put the scroll position
        if (activity.currentFragment != null) {
            activity.raceScrollPositions.put(activity.currentFragment.getRaceNumber(), activity.scrollView.getScrollY());
        }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A fragment is added once and then only shown or hidden, so it keeps its state between
        // switches; one shown again reloads horses it has not fully loaded.
        if (raceFragment.isAdded()) {
            transaction.show(raceFragment);
            raceFragment.reloadHorsesIfIncomplete();
        } else {
            // replace to content
            transaction.add(R.id.race_content_container_view, raceFragment);
        }

        // hide previous fragment, if available
        if (activity.currentFragment != null) {
            transaction.hide(activity.currentFragment);
        }

        activity.currentFragment = raceFragment;
        transaction.commit();

        // Without a race, the order label keeps its previous text and visibility.
        if (raceFragment != null && raceFragment.hasRace()) {
            activity.orderLabel.setText("Turordning " + raceFragment.getReserveOrder());
            activity.orderLabel.setVisibility(View.VISIBLE);
        }
        
        Race race = activity.racesByNumber.get(raceNr);
        
        // Track this event in analytics
        AnalyticsHelper.sessionTrack = race.trackName;
        AnalyticsHelper.sessionDate = BettingEventDateUtils.formatEventDate(activity.bettingEvent);
        AnalyticsHelper.raceType = activity.bettingEvent.getTypeCode();
        AnalyticsHelper.raceNumber = new Integer(raceNr).toString();
        AnalyticsHelper.trackStartlistScreen(activity);            
    }
}
