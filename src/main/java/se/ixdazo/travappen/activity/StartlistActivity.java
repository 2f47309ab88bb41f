/*
 * Shows the start list for one betting event: race tabs, one RaceFragment per race, a double-odds
 * table, payout info for live events and a row count for the user's bet. onCreate reads the event,
 * its info and the selected race from intent extras, and starts an empty MyBetUserData. onResume
 * restarts a MyBetLoader keyed by the event id, and requests races and double odds while no races
 * are stored. GetRacesRequestListener fills the race, fragment and scroll maps and selects the
 * stored race tab; StartlistRacesBarListener then swaps the fragments. Horse selections edit
 * myBetUserData, recompute price and rows, and start a sync.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.collect.Maps;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.SendAppView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.fragment.BettingInfoManager;
import se.ixdazo.travappen.fragment.RaceFragment;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventDateUtils;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.DoubleOdd;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.Race.RaceList;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.network.DoubleOddsRequest;
import se.ixdazo.travappen.network.RaceRequest;
import se.ixdazo.travappen.persistence.MyBetLoader;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.utils.PriceCalculator;
import se.ixdazo.travappen.utils.PriceCalculator.Price;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.TravappenToast;
import se.ixdazo.travappen.view.AbstractPayoutInfoView;
import se.ixdazo.travappen.view.DoubleOddsTable;
import se.ixdazo.travappen.view.HorseHeaderView.HorseListener;
import se.ixdazo.travappen.view.RacesNavBarView;
import se.ixdazo.travappen.view.RacesNavBarView.RacesBarListener;

/**
 * Show start values with games for a specified betting event
 * 
 */
public class StartlistActivity extends BaseActivity implements
                                                    LoaderManager.LoaderCallbacks,
                                                    BettingInfoManager.BetEventProvider,
                                                    HorseListener {

    private static final String logTag = StartlistActivity.class.getCanonicalName();
    
    BettingEvent bettingEvent = null;
    BettingEventInfo bettingEventInfo = null;
    /**
     * Keyed by betEventRaceNumber. While it is empty, onResume treats races as not yet loaded and
     * sends the requests again.
     */
    Map<Integer, Race> racesByNumber = new HashMap<Integer, Race>(); 
    /**
     * The race number of the chosen tab. Tab labels run from 1, so 1 is the first race. It is
     * written before any fragment exists, so a selection made early survives until the races
     * arrive.
     */
    int selectedRace = 1;

    /**
     * Null until the first tab switch. The horse callbacks read its race number, so they rely on a
     * tab having been shown.
     */
    RaceFragment currentFragment;
    Map<Integer, RaceFragment> raceFragments = Maps.newHashMap();
    /**
     * Last vertical scroll offset of each race's fragment. It is set to 0 when the races arrive
     * and updated when the user leaves that race's tab.
     */
    Map<Integer, Integer> raceScrollPositions = Maps.newHashMap();

    //the object that contains the data for this bet event 
    public MyBetUserData myBetUserData;

    RacesNavBarView racesNavBar;
    DoubleOddsTable doubleOddsTable;
    AbstractPayoutInfoView payoutInfoView;
    TextView orderLabel;
    ScrollView scrollView;
    TextView myBetLabel;

    /**
     * Built at field initialisation with this activity, so the nav bar can reach the race maps and
     * the fragment manager.
     */
    private RacesBarListener racesBarListener = new StartlistRacesBarListener(this);

    /**
     * Puts the extras under the same keys that onCreate reads back with getParcelable and getInt.
     */
    public static void launch(Context context, BettingEvent event, BettingEventInfo eventInfo, int startRaceNr) {
        Intent mIntent = new Intent(context, StartlistActivity.class);
        mIntent.putExtra("bettingEvent", event);
        mIntent.putExtra("bettingEventInfo", eventInfo);
        mIntent.putExtra("selectedRace", 1); //start at first race always
        context.startActivity(mIntent);
    }

    /**
     * Needs bettingEventInfo, so onCreate calls it only after reading the extras. With more than
     * one tab, tabs from the race-id count up are hidden: for example 5 race ids and 8 tabs hides
     * indexes 5 to 7. With one tab or none, the whole bar is hidden until GetRacesRequestListener
     * makes it visible again.
     */
    private void initRacesNavBar() {
        RacesNavBarView racesNavBarView = this.racesNavBar;
        racesNavBarView.setListener(racesBarListener);

        if (racesNavBarView.getTabCount() > 1) {
            // disable the tabs missing races
            for (int i=bettingEventInfo.getRaceIds().size(); i<racesNavBarView.getTabCount(); i++) {
                racesNavBarView.getTabView(i).setVisibility(View.GONE);
            }
        } else { // only show for more than one race
            racesNavBarView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public final BettingEvent getBetEvent() {
        return bettingEvent;
    }

    /**
     * The order is: edit the model, recompute the summary, then sync. This way the synced data
     * already carries the new price and row count. The starting number is cast to int before it is
     * stored in the race's selected horses.
     */
    @Override
    public final void onHorseSelected(Horse horse) {
        // Get the current race number
        int raceNr = currentFragment.getRaceNumber();
        // Update the internal data model
        myBetUserData.races.get(raceNr).selectedHorses.add((int)horse.getStartingNr());
        updateBetSummary();
        // Send it to the server
        MyBetSyncService.startSync(this, myBetUserData);
    }

    /**
     * Mirrors onHorseSelected: it removes the starting number from the current race's selection,
     * then recomputes the summary and syncs.
     */
    @Override
    public final void onHorseDeselected(Horse horse) {
        // Get the current race number
        int raceNr = currentFragment.getRaceNumber();
        // Update the internal data model
        myBetUserData.races.get(raceNr).selectedHorses.remove((int)horse.getStartingNr());
        updateBetSummary();
        // Send it to the server
        MyBetSyncService.startSync(this, myBetUserData);
    }
    
    /**
     * Copies the event type's row price into myBetUserData first, because PriceCalculator is given
     * only that object. The result's amount and count are written back, and only the row count is
     * shown on the label.
     */
    private void updateBetSummary() {
        myBetUserData.rowPrice = bettingEventInfo.betEvent.eventType.rowPrice;
        Price price = PriceCalculator.calculatePrice(myBetUserData);
        myBetUserData.price = price.getAmount();
        myBetUserData.rows = price.getCount();

        // Update the UI
        myBetLabel.setText(getString(R.string.count_rows, myBetUserData.rows));
    }    

    /**
     * The request code is local. onActivityResult acts on any RESULT_OK without checking it.
     */
    public final void showMyBet() {
        final int MY_BET_REQUEST = 1;
        Intent intent = MyBetActivity.createIntent(this, bettingEventInfo, this.selectedRace); 
        this.startActivityForResult(intent, MY_BET_REQUEST);
    }

    /**
     * MyBetActivity may return with a different race. When the returned race number differs from
     * the current one, that tab is selected on the nav bar so the start list follows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            int selectedRaceNow = data.getExtras().getInt("selectedRace");
            if(this.selectedRace != selectedRaceNow) {
                racesNavBar.selectTab(selectedRaceNow);
            }
        }
    }

    /**
     * setContentView must come before ButterKnife.inject, because injection looks views up in the
     * inflated layout. The extras must be read before initRacesNavBar and the payout setup, which
     * both read bettingEventInfo.
     */
    @SendAppView(screenName = "BetEvent - Details - StartList")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startlist);
        ButterKnife.inject(this);

        // Get the bet event info
        Bundle extras = getIntent().getExtras();
        bettingEvent = extras.getParcelable("bettingEvent");
        bettingEventInfo = extras.getParcelable("bettingEventInfo");
        selectedRace = extras.getInt("selectedRace");

        // Create an empty my bet data object for the MyBetSyncService to work with
        BettingEventInfo info = this.bettingEventInfo;
        // This starts as an empty bet for the event. onLoadFinished replaces it with the stored
        // bet when one exists, so later horse edits go to the loaded object.
        myBetUserData = new MyBetUserData();
        myBetUserData.eventId   = info.betEvent.id;
        myBetUserData.trackName = info.betEvent.trackName;
        myBetUserData.eventType = info.betEvent.eventType.atgCode;
        myBetUserData.eventDate = info.betEvent.firstRaceStartTime;

        // set the title for the action bar
        getSupportActionBar().setTitle(bettingEvent.getTypeCode() + " " +
                                       bettingEvent.getTrackName() + " " +
                                       BettingEventDateUtils.formatEventDate(bettingEvent));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // init the races navigation bar with the correct number of tabs
        initRacesNavBar();

        // if event is live
        if (bettingEvent.isLive()) {
            // For a live event the payout view gets the number of systems, the turnover and the
            // payouts. It is then handed to BettingInfoManager.
            payoutInfoView.setIntegerValue(this.bettingEventInfo.betEvent.nrOfSystems);
            payoutInfoView.setDoubleValue(this.bettingEventInfo.betEvent.turnover);
            payoutInfoView.setPayouts(this.bettingEventInfo.betEvent.payouts);

            BettingInfoManager.getInstance(this).createBettingInfoManager(payoutInfoView);
        } else {
            payoutInfoView.setVisibility(View.GONE);
        }
        
        CollectLifecycleData.attachToActivity(this);
    }

    /**
     * The id and args are only logged. The loader is built from the event id alone.
     */
    @Override
    public Loader<List<MyBetUserData>> onCreateLoader(int id, Bundle args) {
        Log.d(logTag, "Create loader id="+id);
        return new MyBetLoader(this, bettingEventInfo.betEvent.id);
    }

    /**
     * Only the first loaded bet is used. It becomes myBetUserData and is pushed to every fragment
     * created so far. The label shows that bet's stored row count rather than a recalculated one.
     * A null or empty result shows 0 rows and leaves myBetUserData unchanged.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        List<MyBetUserData> myBets = (List<MyBetUserData>) data;
        String labelText;
        if (myBets != null && myBets.size() > 0) {
            myBetUserData = myBets.get(0);
            labelText = getString(R.string.count_rows, myBets.get(0).rows);
            
            // Force the myBetUserData also on the fragments in case of a new data set
            for (RaceFragment raceFragment : raceFragments.values()) {
                raceFragment.applyUserData(myBetUserData);
            }            
        } else {
            labelText = getString(R.string.count_rows, 0);
        }

        myBetLabel.setText(labelText);
    }

    @Override
    public void onLoaderReset(Loader loader) {}

    /**
     * The loader is restarted on every resume, with the event id as its loader id, so bets are
     * read again each time the screen returns, for example from MyBetActivity. Races and odds are
     * requested only while racesByNumber is empty. The cache keys are "races" and "doubleodd_"
     * followed by the event id.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Get bets from the MyBetLoader
        getSupportLoaderManager().restartLoader(bettingEventInfo.betEvent.id.intValue(), null, this);

        // load races and double odds only once
        if (bettingEventInfo != null && racesByNumber.isEmpty()) {
            // get races
            getSpiceManager().execute(new RaceRequest(bettingEventInfo.getRaceIds(), new GetRacesRequestListener(this)), "races", -1L, null);
            // get double odds
            getSpiceManager().execute(new DoubleOddsRequest(bettingEventInfo.betEvent.id.longValue(), new GetDoubleOddsRequestListener(this)), "doubleodd_" + bettingEventInfo.betEvent.id, -1L, null);
        }
    }

    /**
     * On failure it shows an odds error toast. On success it logs the odds and, only when the list
     * is non-empty, makes the table visible and fills it.
     */
    static class GetDoubleOddsRequestListener implements RequestListener<DoubleOdd.DoubleOddsList> {
        final StartlistActivity activity;

        GetDoubleOddsRequestListener(StartlistActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            TravappenToast.showOddsError(this.activity.getBaseContext());
        }

        @Override
        public void onRequestSuccess(DoubleOdd.DoubleOddsList doubleOdds) {
            TravappenLogger.log(new StringBuilder().append("Odds downloaded").append(doubleOdds.toString()).toString());
            if(!doubleOdds.isEmpty()) {
                this.activity.doubleOddsTable.setVisibility(View.VISIBLE);
                this.activity.doubleOddsTable.setOdds(doubleOdds);
            }

        }
    }

    /**
     * Runs on each tab selection. It records the race number, saves the scroll offset of the race
     * being left, then uses one transaction to show or add the new fragment and hide the old one.
     * Finally it updates the order label and the analytics fields.
     */
    static class StartlistRacesBarListener implements RacesBarListener {
        private StartlistActivity activity;

        StartlistRacesBarListener(StartlistActivity activity) {
            this.activity = activity;
        }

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
                // The offset is stored under the race number of the fragment being left, not the
                // one being shown.
                activity.raceScrollPositions.put(activity.currentFragment.getRaceNumber(), activity.scrollView.getScrollY());
            }

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // A fragment is added to the container once and after that only shown or hidden, so it
            // keeps its state between tab switches. On show it is asked to reload horses if its
            // list is incomplete.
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

            if (raceFragment != null && raceFragment.hasRace()) {
                // The label is made visible only when the fragment has a race. Otherwise it keeps
                // its previous text and visibility.
                activity.orderLabel.setText("Turordning " + raceFragment.getReserveOrder());
                activity.orderLabel.setVisibility(View.VISIBLE);
            }

            // A fragment and its race are put into the maps in the same loop, so finding a
            // fragment for raceNr means this lookup finds a race too.
            Race race = activity.racesByNumber.get(raceNr);

            // Track this event in analytics
            AnalyticsHelper.sessionTrack = race.trackName;
            // These static analytics fields are set first, because trackStartlistScreen is called
            // last and runs after all of them are set.
            AnalyticsHelper.sessionDate = BettingEventDateUtils.formatEventDate(activity.bettingEvent);
            AnalyticsHelper.raceType = activity.bettingEvent.getTypeCode();
            AnalyticsHelper.raceNumber = new Integer(raceNr).toString();
            AnalyticsHelper.trackStartlistScreen(activity);            
        }
    }

    /** Listener for results from race requests */
    public static class GetRacesRequestListener implements RequestListener<RaceList> {
        final StartlistActivity activity;

        public GetRacesRequestListener(StartlistActivity activity) {
            this.activity = activity;
        }

        /**
         * Uses only the number of races. For 3 races, resIds becomes {1, 2, 3} and labels becomes
         * {"1", "2", "3"}, whatever the races' own numbers are.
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
            // Shows a races error toast and stores nothing. racesByNumber stays empty, so the next
            // onResume requests the races again.
            TravappenToast.showRacesError(this.activity.getBaseContext());
        }

        @Override
        public void onRequestSuccess(RaceList races) {
            // set the number of tabs in the race bar
            this.setupRacesNavBar(races);
            // Shown again here because initRacesNavBar may have hidden the bar when it had one tab
            // or none.
            this.activity.racesNavBar.setVisibility(View.VISIBLE);

            for (Race race : races) {
                this.activity.racesByNumber.put(race.betEventRaceNumber, race);
                this.activity.raceScrollPositions.put(race.betEventRaceNumber, 0);

                // create a race fragment for each race, stored in a map for swift switching
                RaceFragment raceFragment = RaceFragment.newInstance(race, this.activity.bettingEvent, this.activity.bettingEventInfo);
                // The fragment is stored before the tab is selected below, so onTabSelected finds
                // it for the selected race.
                this.activity.raceFragments.put(race.betEventRaceNumber, raceFragment);

                // show the correct race tab
                if (race.betEventRaceNumber == activity.selectedRace) {
                    this.activity.racesNavBar.selectTab(race.betEventRaceNumber);
                }
            }
        }
    }
}
