/*
 * Shows a user's bet for one betting event: in portrait as a per-race horse list that can be
 * sorted, ticked and dragged into the user's own ranking, and in landscape as a coupon table. When
 * the intent carries event info, onCreate runs setupCoupon, restartBetLoader and loadRaces at
 * once; when it carries a stored bet instead, the event info is fetched first and its listener
 * runs the same three steps. GetRaceRequestListener fills raceDataByNumber and gives each race
 * user data, then one GetHorsesRequestListener per race fetches horses and their comments.
 * Selections, rankings and the sort choice live in userData, which the bet loader may replace and
 * which each horse tick hands to MyBetSyncService.
 */
package se.ixdazo.travappen.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.common.collect.Lists;
import com.mobeta.android.dslv.DragSortListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.SendAppView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.HorsesAdapter;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.Race;
import se.ixdazo.travappen.model.SimpleHorse;
import se.ixdazo.travappen.network.BettingEventInfoRequest;
import se.ixdazo.travappen.network.RaceRequest;
import se.ixdazo.travappen.network.SimpleHorseRequest;
import se.ixdazo.travappen.persistence.MyBetCommentsLoader;
import se.ixdazo.travappen.persistence.MyBetLoader;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.persistence.MyBetUserData.RaceUserData;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.view.RaceSummary;
import se.ixdazo.travappen.view.RacesNavBarSticky;
import se.ixdazo.travappen.view.RacesNavBarView;
import se.ixdazo.travappen.view.SimpleHorseView;
import se.ixdazo.travappen.view.coupon.CouponLandscapeView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Acts as the loader callbacks for the stored bet (loader id is the event id), as the sort
 * spinner's listener and as the horse tick listener for HorsesAdapter.
 */
public class MyBetActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks, AdapterView.OnItemSelectedListener, SimpleHorseView.HorseListener {

    private static final String logTag = MyBetActivity.class.getCanonicalName();


    /**
     * Builds the intent read by onCreate; a selectedRace of 0 makes onCreate track the screen as
     * BETTING_EVENT, and any other value tracks it as STARTLIST.
     */
    public static final Intent createIntent(Context context, BettingEventInfo bettingEventInfo,
                                            int selectedRace) {
        Intent intent = new Intent(context, MyBetActivity.class);
        intent.putExtra("bettingEventInfo", bettingEventInfo);
        intent.putExtra("selectedRace", selectedRace);
        return intent;
    }

    //*********************************
    // Data

    BettingEventInfo bettingEventInfo = null;
    /**
     * Keyed by betEventRaceNumber and filled by parseRaces; each entry's horses stay null until
     * that race's SimpleHorseRequest succeeds.
     */
    Map<Integer, RaceData> raceDataByNumber = new HashMap<>();
    // Index 1 (own ranking) is ordered by the stored rankings instead
    private Map<Integer, Comparator<Horse>> sortComparators = new HashMap<>();
    /**
     * Comments keyed by horse id; every GetHorsesRequestListener gets this same map and merges its
     * loaded comments into it, and the adapter reads it when rows are drawn.
     */
    Map<Long, String> horseComments = new HashMap<>();
    /**
     * Replaced wholesale in onCreate and in onLoadFinished, so code must read it through this
     * field rather than keep an older reference.
     */
    MyBetUserData userData = new MyBetUserData();
    /**
     * The betEventRaceNumber of the race on screen; user data, redraws and the result returned on
     * back all go through it.
     */
    int selectedRace = 1;
    /**
     * While true, getHorsesToDisplay puts the race in ranking order whatever sort is chosen, as
     * long as the race has rankings.
     */
    private boolean editMode = false;

    //*********************************
    // Views / UI / Logic

    StickyListHeadersListView stickyListView;
    DragSortListView dragSortListView;
    HorsesAdapter horsesAdapter;
    private LinearLayout buttonBar;
    private Button clearButton;
    private Button cancelButton;
    private Button editButton;
    Spinner sortSpinner;
    CouponLandscapeView couponView;
    private RaceSummary raceSummary;
    RacesNavBarSticky racesNavBar = null;
    View loadingView;
    View emptyView;
    AnalyticsHelper.State analyticsState;


    //*********************************
    // View listeners

    private RacesNavBarView.RacesBarListener racesBarListener = new RacesNavBarView.RacesBarListener() {
        // selectedRace is set before selectRace because updateHorseList reads the race's user data
        // through selectedRace, not through the RaceData passed in; both lists are then scrolled
        // back to the top.
        @Override
        public final void onTabSelected(int raceNumber) {
            selectedRace = raceNumber;
            RaceData newRaceData = raceDataByNumber.get(raceNumber);
            showRaceSummary(newRaceData);
            selectRace(newRaceData);
            stickyListView.setSelectionFromTop(0, 0);
            dragSortListView.setSelection(0);
            AnalyticsHelper.trackMyBetScreen(MyBetActivity.this, bettingEventInfo, newRaceData.race, analyticsState);
        }
    };


    /**
     * Ascending starting number; sort index 0 and the fallback whenever the own ranking cannot be
     * used.
     */
    private Comparator startingNrComparator = new Comparator() {

        @Override
        public int compare(Object o, Object o2) {
            Horse horse1 = (Horse) o;
            Horse horse2 = (Horse) o2;

            return (int) (horse1.getStartingNr() - horse2.getStartingNr());
        }
    };

    /**
     * Descending by whole percent of stake, most played first; 23.7 and 23.2 both give 23 and
     * compare equal, so the stable sort keeps their delivery order.
     */
    private Comparator stakeComparator = new Comparator() {

        @Override
        public int compare(Object o, Object o2) {
            Horse horse1 = (Horse) o;
            Horse horse2 = (Horse) o2;

            return horse2.getStakeDistributionPercent().intValue() - horse1.getStakeDistributionPercent().intValue();
        }
    };

    /**
     * Ascending by the whole part of win odds, so the lowest odds come first.
     */
    private Comparator oddsComparator = new Comparator() {

        @Override
        public int compare(Object o, Object o2) {
            Horse horse1 = (Horse) o;
            Horse horse2 = (Horse) o2;

            return horse1.getOddsWin().intValue() - horse2.getOddsWin().intValue();
        }
    };

    /**
     * Keeps rankings and the adapter in step after a drag. If the race has no rankings yet, the
     * shown order is first copied into them, so the first drag turns the current sort into the own
     * ranking. Example: shown order 1,2,3,4 and a drag from 0 to 2 removes 1 and inserts it at
     * index 2, giving rankings 2,3,1,4, and the adapter moves the same horse.
     */
    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public final void drop(int from, int to) {
            // A drop on the same place is skipped, so merely picking up a row does not create
            // rankings.
            if (from != to) {
                RaceUserData raceUserData = userData.races.get(selectedRace);
                if (!raceUserData.hasRankings()) {
                    for (int i = 0; i < horsesAdapter.getCount(); i++) {
                        Horse h = horsesAdapter.getHorse(i);
                        raceUserData.rankings.add((int) h.getStartingNr());
                    }
                }
                Integer startingNr = raceUserData.rankings.remove(from);
                raceUserData.rankings.add(to, startingNr);

                Horse horse = horsesAdapter.getHorse(from);

                horsesAdapter.removeHorse(horse);
                horsesAdapter.insertHorse(horse, to);
                horsesAdapter.notifyDataSetChanged();
            }
        }
    };

    //*********************************
    // Data support

    final void restartBetLoader() {
        // The event id doubles as loader id; restarting drops any earlier loader so the stored bet
        // is read again and delivered to onLoadFinished.
        getSupportLoaderManager().restartLoader(
                bettingEventInfo.betEvent.id.intValue(), null, this);
    }

    final void loadRaces() {
        // The loading view stays up until GetRaceRequestListener hides it on success or on
        // failure.
        showLoading(true, loadingView, emptyView);
        getSpiceManager().execute(new RaceRequest(bettingEventInfo.getRaceIds(),
                new GetRaceRequestListener(this)), null, -1L, null);
    }

    /**
     * Must run after setContentView and with bettingEventInfo set. In portrait applyUserData has
     * to follow the init because it needs the spinner and nav bars that the init creates.
     */
    final void setupCoupon() {
        if (isPortrait()) {
            initCouponInPortrait();
            applyUserData();
        } else {
            initCouponInLandscape();
        }
    }


    /**
     * Does nothing in landscape, where the adapter and the lists are not set up. Selected numbers
     * are given before the data so rows are drawn with their ticks.
     */
    void updateHorseList(RaceData raceData) {
        if (!isPortrait()) {
            return;
        }

        RaceUserData raceUserData = userData.races.get(selectedRace);
        horsesAdapter.setSelectedNrs(raceUserData.selectedHorses);

        horsesAdapter.setData(getHorsesToDisplay(raceData), horseComments);
    }

    /**
     * Chooses the row order. Own ranking (index 1), or edit mode on a race with rankings, maps
     * each ranked starting number to its horse; for example horses 2,5,7 with rankings 5,2,7 come
     * out as 5,2,7. Otherwise a copy is sorted with the comparator stored under the spinner index.
     */
    private List<Horse> getHorsesToDisplay(RaceData raceData) {

        RaceUserData raceUserData = userData.races.get(selectedRace);
        boolean isSortByNr = userData.sortByIdx == 0 ;
        boolean isEditMode = editMode && raceUserData.hasRankings();

        List<? extends Horse> horses = raceData.horses;
        List<Integer> rankings = raceUserData.rankings;

        // Edit mode uses the ranking even when another sort is chosen, since the drag list must
        // show the order that drops change.
        if( userData.sortByIdx == 1 || isEditMode) {
            if( rankings != null && !rankings.isEmpty() ) {

                Horse.HorseList sortedList = new Horse.HorseList();
                Map<Integer, Horse> sortedHorses = new HashMap<>();

                for (Horse horse : horses) {
                    sortedHorses.put((int) horse.getStartingNr(), horse);
                }
                for (Integer rank : rankings) {
                    sortedList.add(sortedHorses.get(rank));
                }
                sortedHorses.clear();

                return sortedList;
            }
            // No rankings yet: falls back to starting number, because no comparator is stored
            // under index 1.
            isSortByNr = true;
        }

        // Sorts a copy, so raceData.horses keeps the order the request delivered.
        List<Horse> sortedHorses = Lists.newArrayList(horses);
        int sortIdx = isSortByNr?0:userData.sortByIdx;

        Collections.sort(sortedHorses, sortComparators.get(sortIdx));

        return sortedHorses;
    }

    /**
     * Tolerates null because a tab can be chosen before its race has arrived.
     */
    private void showRaceSummary(RaceData newRaceData) {
        if (newRaceData != null) {
            raceSummary.setRace(newRaceData.race);
        }
    }

    /**
     * Refreshes the three bars and stores the sticky bar's horizontal and vertical scroll in
     * userData, so they travel with the bet to sync and storage.
     */
    private void saveNavState() {
        racesNavBar.headerBar.refreshStats();
        racesNavBar.stickyBar.refreshStats();
        racesNavBar.editModeBar.refreshStats();
        userData.navScrollPosition = racesNavBar.stickyBar.getScrollX();
        userData.navScrollOffset = racesNavBar.stickyBar.getScrollY();
    }

    /**
     * Pushes userData into the portrait controls: the spinner gets the stored sort, which can fire
     * onItemSelected, and each race tab gets its count of ticked horses.
     */
    private void applyUserData() {

        sortSpinner.setSelection(userData.sortByIdx);
        for (Integer raceNr : userData.races.keySet()) {
            RaceUserData raceUserData = userData.races.get(raceNr);
            racesNavBar.setSelectedCount(raceNr, raceUserData.selectedHorses.size());
        }

        saveNavState();
    }

    //*********************************
    // Init views and data

    @SendAppView(screenName = "BetEvent - Details - Coupon" )
    private void initCouponInLandscape() {
        // Hands the coupon the same race map and user data the activity holds; setupViews passes
        // the map again once races have loaded.
        couponView = (CouponLandscapeView) findViewById(R.id.coupon);
        double rowPrice = bettingEventInfo.betEvent.eventType.rowPrice;
        couponView.setRowPrice(rowPrice);
        couponView.setRaces(raceDataByNumber);
        couponView.setUserData(userData);
        couponView.setEventInfo(bettingEventInfo);

        // From here on showLoading toggles the coupon's own progress bar and table instead of the
        // layout's views.
        loadingView = couponView.getProgressBar();
        emptyView = couponView.getCouponTable();
    }

    @SendAppView(screenName = "BetEvent - Details - My Bet" )
    private void initCouponInPortrait() {

        // Builds the portrait screen: race summary as list header, three nav bars, the sort
        // spinner, one adapter for two lists, and the edit, cancel and clear buttons.
        raceSummary = new RaceSummary(this);
        raceSummary.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        int paddingInPx = getResources().getDimensionPixelSize(R.dimen.small_padding);
        raceSummary.setPadding(paddingInPx, paddingInPx, paddingInPx,
                paddingInPx);
        raceSummary.setBettingEventInfo(bettingEventInfo);

        // Header and sticky bars are inflated separately so they are two distinct view instances;
        // the edit mode bar comes from the activity's layout.
        RacesNavBarView headerBar = (RacesNavBarView) ((ViewGroup) getLayoutInflater()
                .inflate(R.layout.races_navbar, null)).findViewById(R.id.tabs);
        RacesNavBarView stickyBar = (RacesNavBarView) ((ViewGroup) getLayoutInflater()
                .inflate(R.layout.races_navbar, null)).findViewById(R.id.tabs);
        RacesNavBarView editModeBar = (RacesNavBarView) findViewById(R.id.races_navbar_2);
        racesNavBar = new RacesNavBarSticky(headerBar, stickyBar, editModeBar);
        racesNavBar.init(bettingEventInfo, racesBarListener);

        // Bar for sorting and choosing rows

        ViewGroup controlsBar = (ViewGroup) getLayoutInflater().inflate(R.layout.controls, null, false);
        sortSpinner = (Spinner) controlsBar.findViewById(R.id.sorting_control);
        List<String> sortList = new ArrayList<>();


        // Entry order defines sortByIdx: 0 number, 1 own ranking, 2 popularity, 3 odds, matching
        // the comparator keys set in onCreate.
        sortList.add(getString(R.string.sort_by_number));
        sortList.add(getString(R.string.my_bet_sort_my));
        sortList.add(getString(R.string.sort_by_popularity_format,bettingEventInfo.betEvent.eventType.atgCode));
        sortList.add(getString(R.string.sort_by_odds));

        ArrayAdapter<String> sortingAdapter = new ArrayAdapter<>(MyBetActivity.this,
                R.layout.my_spinner_item, sortList);
        sortingAdapter.setDropDownViewResource(R.layout.my_spinner_item_2);
        sortSpinner.setAdapter(sortingAdapter);
        sortingAdapter.notifyDataSetChanged();
        sortSpinner.setOnItemSelectedListener(this);

        // List

        horsesAdapter = new HorsesAdapter(this, R.layout.list_item);

        horsesAdapter.setHorseListener(this);
        horsesAdapter.setStickyHeaders(racesNavBar);
        horsesAdapter.setListParent(controlsBar);

        stickyListView = (StickyListHeadersListView) findViewById(R.id.my_toto_list);

        // The summary header is added as not selectable.
        stickyListView.addHeaderView(raceSummary, null, false);
        stickyListView.setEmptyView(loadingView);
        stickyListView.setDrawingListUnderStickyHeader(true);
        stickyListView.setAreHeadersSticky(true);
        stickyListView.setAdapter(horsesAdapter);

        dragSortListView = (DragSortListView) findViewById(R.id.editable_list);
        dragSortListView.setAdapter(horsesAdapter);
        dragSortListView.setDropListener(dropListener);

        buttonBar = (LinearLayout) findViewById(R.id.button_bar);
        clearButton = (Button) findViewById(R.id.clear);
        cancelButton = (Button) findViewById(R.id.cancel);
        editButton = (Button) findViewById(R.id.edit_mode);

        // Enters edit mode, then redraws so a race with rankings switches to ranking order;
        // without horses loaded nothing is redrawn.
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEditMode(true);
                RaceData currentRaceData = raceDataByNumber.get(selectedRace);
                if(currentRaceData != null && currentRaceData.horses != null) {
                    updateHorseList(currentRaceData);
                }
            }
        });

        // Leaves edit mode; if the race has rankings the spinner moves to own ranking so the order
        // just dragged stays on screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEditMode(false);

                RaceUserData raceUserData = userData.races.get(selectedRace);
                if(raceUserData != null && raceUserData.hasRankings()) {
                    sortSpinner.setSelection(1);
                }
            }
        });

        // Asks first: the positive choice clears the current race's rankings, the neutral one
        // clears every race's, and the negative one only closes. Both clearing choices leave edit
        // mode, reset the sort to number and select the current race again in the bars.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(MyBetActivity.this);

                builder.setMessage(getString(R.string.clear_rankings_message)).setCancelable(
                        true).setPositiveButton(getString(R.string.clear_rankings_button,
                        bettingEventInfo.betEvent.eventType.name, selectedRace),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                setEditMode(false);

                                RaceUserData raceUserData = userData.races.get(selectedRace);
                                if(raceUserData != null) {
                                    raceUserData.rankings.clear();
                                    sortSpinner.setSelection(0);
                                    racesNavBar.selectRace(selectedRace);
                                }
                            }
                        }).setNeutralButton(getString(R.string.clear_all_rankings_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                setEditMode(false);

                                for (Integer raceNr : userData.races.keySet()) {
                                    RaceUserData raceUserData = userData.races.get(raceNr);
                                    raceUserData.rankings.clear();
                                }
                                sortSpinner.setSelection(0);
                                racesNavBar.selectRace(selectedRace);
                            }
                        }).setNegativeButton(getString(R.string.cancel_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();
                // getButton returns null until the dialog has been shown, so colouring only works
                // after show and the null checks guard it.
                Button dialogButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                if(dialogButton != null) {
                    dialogButton.setTextColor(getResources().getColor(R.color.active_race));
                }
                dialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if(dialogButton != null) {
                    dialogButton.setTextColor(getResources().getColor(R.color.active_race));
                }
            }
        });

        if (raceDataByNumber != null) {
            showRaceSummary(raceDataByNumber.get(selectedRace));
        }

        // After a rotation the races are already loaded, so the summary and tab come back here; on
        // a first start the map is empty and setupViews selects the tab once races arrive.
        if (raceDataByNumber.get(selectedRace) != null) {
            racesNavBar.selectRace(selectedRace);
        }

    }

    /**
     * Swaps the sticky list for the drag list and shows the edit bar and button bar, hides the
     * edit button, enables dragging and disables the spinner so the order cannot change mid-edit.
     * It does not redraw; callers do that.
     */
    private void setEditMode(boolean newEditModeFlag) {
        racesNavBar.editModeBar.setVisibility( newEditModeFlag ? View.VISIBLE : View.GONE );

        stickyListView.setVisibility( newEditModeFlag ? View.GONE : View.VISIBLE  );
        dragSortListView.setVisibility( newEditModeFlag ? View.VISIBLE : View.GONE  );
        buttonBar.setVisibility( newEditModeFlag ? View.VISIBLE : View.GONE  );
        editButton.setVisibility( newEditModeFlag ? View.GONE : View.VISIBLE  );

        horsesAdapter.setHeaderHidden(newEditModeFlag);
        dragSortListView.setDragEnabled(newEditModeFlag);
        sortSpinner.setEnabled( !newEditModeFlag );
        editMode = newEditModeFlag;
    }

    /**
     * Records the horse by starting number, updates the tab count and saved nav state, then starts
     * a sync with the row price copied from the event type; the sync starts even if the race has
     * no user data.
     */
    @Override
    public final void onHorseSelected(Horse horse) {
        RaceUserData raceUserData = userData.races.get(selectedRace);
        if (raceUserData != null) {
            raceUserData.selectedHorses.add((int) horse.getStartingNr());
            racesNavBar.setSelectedCount(selectedRace, raceUserData.selectedHorses.size());
            saveNavState();
        }

        userData.rowPrice = bettingEventInfo.betEvent.eventType.rowPrice;
        MyBetSyncService.startSync(this, userData);
    }

    /**
     * Mirror of onHorseSelected, removing the starting number before the count and sync.
     */
    @Override
    public final void onHorseDeselected(Horse horse) {
        RaceUserData raceUserData = userData.races.get(selectedRace);
        if (raceUserData != null) {
            raceUserData.selectedHorses.remove((int) horse.getStartingNr());
            racesNavBar.setSelectedCount(selectedRace, raceUserData.selectedHorses.size());
            saveNavState();
        }
        userData.rowPrice = bettingEventInfo.betEvent.eventType.rowPrice;
        MyBetSyncService.startSync(this, userData);
    }

    /**
     * Returns the race on screen so the caller can show the same race.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("selectedRace", selectedRace);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    //*********************************
    // Android Components lifecycle / importants

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The layout is rebuilt, so edit mode is left
        editMode = false;

        // The layout is replaced, so loading and empty views are found again; in landscape
        // setupCoupon swaps them for the coupon's views.
        setContentView(R.layout.my_bet_activity);
        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);
        // A stored bet whose event info has not arrived yet is set up by its listener.
        if (bettingEventInfo != null) {
            setupCoupon();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it already holds when the base class's onCreate runs.
        lockPortrait = false;

        super.onCreate(savedInstanceState);

        // Keys match spinner positions; index 1 has no comparator because own ranking is ordered
        // in getHorsesToDisplay.
        sortComparators.put(0, startingNrComparator);
        sortComparators.put(2, stakeComparator);
        sortComparators.put(3, oddsComparator);

        Bundle bundle = getIntent().getExtras();

        // No event info means a start from a stored bet. getInt without a default gives 0 when the
        // extra is missing, so startForEvent, which adds no race, is tracked as BETTING_EVENT.
        if(bundle.getParcelable("bettingEventInfo")==null) {
            analyticsState = AnalyticsHelper.State.RIGHT_MENU;
        }else if(bundle.getInt("selectedRace")==0) {
            analyticsState = AnalyticsHelper.State.BETTING_EVENT;
        }else{
            analyticsState = AnalyticsHelper.State.STARTLIST;
        }


        setContentView(R.layout.my_bet_activity);

        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);

        bundle = getIntent().getExtras();

        bettingEventInfo = bundle.getParcelable("bettingEventInfo");
        // Missing extra gives race 1, so startForEvent opens the first race.
        selectedRace = bundle.getInt("selectedRace", 1);

        if (bettingEventInfo != null) {

            // A fresh bet carrying the event's identity; onLoadFinished replaces it if a stored
            // bet for this event exists.
            userData = new MyBetUserData();
            userData.eventId = bettingEventInfo.betEvent.id;
            userData.trackName = bettingEventInfo.betEvent.trackName;
            userData.eventType = bettingEventInfo.betEvent.eventType.atgCode;
            userData.eventDate = bettingEventInfo.betEvent.firstRaceStartTime;
            // Views are set up before the loader and race request start, because both result paths
            // write into those views.
            setupCoupon();
            restartBetLoader();
            loadRaces();

        } else {
            if (!isPortrait()) {
                loadingView = findViewById(R.id.loading);
                emptyView = findViewById(R.id.empty_land_my_bet);
            }
            // The stored bet arrives in the myBet extra; its eventId drives the event info
            // request, whose listener then runs setupCoupon, restartBetLoader and loadRaces.
            userData = (MyBetUserData) bundle.getSerializable("myBet");
            showLoading(true, loadingView, emptyView);
            getSpiceManager().execute(
                    new BettingEventInfoRequest(String.valueOf(userData.eventId),
                            new GetBettingEventInfoListener(this)), null, -1L, null);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        CollectLifecycleData.attachToActivity(this);
    }

    /**
     * Adds no selectedRace, so the screen opens on race 1.
     */
    public static final void startForEvent(Context context, BettingEventInfo bettingEventInfo) {
        Intent intent = new Intent(context, MyBetActivity.class);
        intent.putExtra("bettingEventInfo", bettingEventInfo);
        context.startActivity(intent);

    }

    /**
     * Adds no event info, so onCreate takes the stored-bet path.
     */
    public static final void startWithUserData(Context context, MyBetUserData myBetUserData) {
        Intent intent = new Intent(context, MyBetActivity.class);
        intent.putExtra("myBet", myBetUserData);
        context.startActivity(intent);

    }

    //*********************************
    // Loaders Listeners

    @Override
    public Loader<List<MyBetUserData>> onCreateLoader(int id, Bundle args) {
        Log.d(logTag, "Create loader id=" + id);
        // Only the bet loader reaches here; comment loaders use GetHorsesRequestListener as their
        // callbacks.
        return new MyBetLoader(this, bettingEventInfo.betEvent.id);
    }

    /**
     * The new sort is stored only once the current race's horses are loaded; before that the
     * choice is not kept in userData.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        RaceData currentRaceData = raceDataByNumber.get(selectedRace);
        if(currentRaceData != null && currentRaceData.horses != null) {
            userData.sortByIdx = pos;
            selectRace(currentRaceData);
        }
    }

    /**
     * Three cases: loaded horses are redrawn now; a race with horse ids gets a horse request, and
     * its rows are drawn after that race's comments load; anything else empties the list.
     */
    final void selectRace(RaceData raceData) {
        if (raceData != null && raceData.horses != null) {
            updateHorseList(raceData);
        } else if (raceData != null &&  raceData.race.getRaceHorseIds().size() > 0 ){
            getSpiceManager().execute(new SimpleHorseRequest(bettingEventInfo.betEvent.id.longValue(),
                    raceData.race, new GetHorsesRequestListener(this, raceData, horseComments)), null, -1L, null);
        } else {
            horsesAdapter.clear();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Takes the first stored bet, if any, as the whole userData; portrait pushes it into the
     * controls and landscape hands it to the coupon. An empty result keeps the fresh bet from
     * onCreate.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        List<MyBetUserData> list = (List<MyBetUserData>) data;
        if (list != null && list.size() > 0) {
            userData = list.get(0);
            if(isPortrait()) {
                applyUserData();
            } else {
                couponView.setRowPrice(bettingEventInfo.betEvent.eventType.rowPrice);
                couponView.setUserData(userData);
            }
        }

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored bet is read again each time the screen resumes, once event info is known.
        if (bettingEventInfo != null) {
            getSupportLoaderManager().restartLoader(
                    bettingEventInfo.betEvent.id.intValue(),
                    null,
                    this);
        }
    }

    final boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Used only when starting from a stored bet. On failure bettingEventInfo stays null, so later
     * rotations skip setupCoupon.
     */
    static class GetBettingEventInfoListener implements RequestListener<BettingEventInfo> {

        final MyBetActivity activity;

        GetBettingEventInfoListener(MyBetActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestFailure(SpiceException ex) {
            TravappenLogger.log(ex.getMessage());
            activity.showLoading(false, activity.loadingView, activity.emptyView);
        }

        @Override
        public void onRequestSuccess(BettingEventInfo result) {
            activity.bettingEventInfo = result;
            activity.setupCoupon();
            activity.restartBetLoader();
            activity.loadRaces();
        }
    }

    /**
     * One instance per race horse request, working in two stages: it receives the horses, then
     * acts as callbacks for the loader of those horses' comments.
     */
    static class GetHorsesRequestListener implements
            LoaderManager.LoaderCallbacks<Map<Long, String>>,
            RequestListener<SimpleHorse.HorseList> {

        final MyBetActivity activity;
        private RaceData raceData;
        private Map<Long,String> horseComments;

        public GetHorsesRequestListener(MyBetActivity activity, RaceData raceData, Map horseComments) {
            this.activity = activity;
            this.raceData = raceData;
            this.horseComments = horseComments;
        }

        /**
         * Ids in the order of the horse list.
         */
        private long[] horsesIds(SimpleHorse.HorseList horses) {
            long[] ids = new long[horses.size()];

            for(int i = 0; i < horses.size(); i++) {
                ids[i] = horses.get(i).getHorseId();
            }
            return ids;
        }

        private void loadHorseComments(SimpleHorse.HorseList horses) {
            Bundle bundle = new Bundle();
            bundle.putLongArray("horses", horsesIds(horses));
            // Each race has its own loader id, below zero so it never meets the bet loader's event id.
            activity.getSupportLoaderManager().restartLoader(-raceData.race.betEventRaceNumber, bundle, this);
        }

        @Override
        public Loader<Map<Long, String>> onCreateLoader(int id, Bundle bundle) {

            // The ids come from the bundle built in loadHorseComments.
            return new MyBetCommentsLoader(activity
                    , bundle.getLongArray("horses"));
        }

        @Override
        public void onLoadFinished(Loader<Map<Long, String>> loader, Map<Long, String> comments) {
            // Comments for any race land in the shared map, so the race on screen is redrawn, not
            // necessarily this listener's race; updateHorseList does nothing in landscape.
            horseComments.putAll(comments);
            RaceData currentRaceData = activity.raceDataByNumber.get(activity.selectedRace);
            if(currentRaceData != null && currentRaceData.horses != null) {
                activity.updateHorseList(currentRaceData);
            }
        }

        @Override
        public void onLoaderReset(Loader<Map<Long, String>> loader) {

        }

        @Override
        public void onRequestFailure(SpiceException ex) {
            // Only logs; the race's horses stay null, so a later selectRace requests them again.
            TravappenLogger.log(ex.getMessage());
        }

        @Override
        public void onRequestSuccess(SimpleHorse.HorseList result) {
            // Horses are stored before the comments load so the redraw in onLoadFinished finds
            // them.
            raceData.horses = result;
            loadHorseComments(result);

            // The coupon stays set after a turn to portrait, where it is no longer shown.
            if (activity.couponView != null && !activity.isPortrait()) {
                activity.couponView.showRace(raceData.race.betEventRaceNumber);
            }
        }
    }

    public static class GetRaceRequestListener implements RequestListener<Race.RaceList> {

        final MyBetActivity activity;
        /**
         * Stays 0 when no race matches selectedRace, and setupViews then selects 0.
         */
        private int currentRaceNumber;

        public GetRaceRequestListener(MyBetActivity activity) {
            this.activity = activity;
            this.currentRaceNumber = 0;
        }

        /**
         * Adds each race to the map and gives it user data; every race except the selected one
         * gets a horse request here, and the selected race's number is kept for setupViews.
         */
        private void parseRaces(Race.RaceList result) {
            for (Race race : result) {
                RaceData raceData = new RaceData(race);
                activity.raceDataByNumber.put(race.betEventRaceNumber, raceData);
                setupInitialRaceUserData(race);
                //  check if we need to select current race
                if (race.betEventRaceNumber.equals(activity.selectedRace)) {
                    currentRaceNumber = race.betEventRaceNumber;
                } else {
                    activity.getSpiceManager().execute(new SimpleHorseRequest(activity.bettingEventInfo.betEvent.id.longValue(),
                            raceData.race, new MyBetActivity.GetHorsesRequestListener(activity, raceData, activity.horseComments)), null, -1L, null);
                }
            }
        }

        /**
         * Keeps user data already present from a stored bet; only missing races get an empty
         * RaceUserData.
         */
        private void setupInitialRaceUserData(Race race){
            if(activity.userData.races.get(race.betEventRaceNumber) == null) {
                activity.userData.races.put(race.betEventRaceNumber, new RaceUserData());
            }
        }

        /**
         * Requests horses for every race in the map, the selected one included.
         */
        private void downloadHorses() {
            for (RaceData raceData : activity.raceDataByNumber.values()) {
                activity.getSpiceManager().execute(
                        new SimpleHorseRequest(activity.bettingEventInfo.betEvent.id.longValue(),
                                raceData.race,
                                new MyBetActivity.GetHorsesRequestListener(activity, raceData, activity.horseComments)), null, -1L,
                        null);
            }
        }

        /**
         * Portrait selects the remembered race tab; landscape gives the coupon the filled race
         * map.
         */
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
            // Loading is hidden first, then the map is filled, then views use it, and only then
            // are horses requested for the races now in the map.
            activity.showLoading(false, activity.loadingView, activity.emptyView);
            parseRaces(result);
            setupViews();
            downloadHorses();
        }
    }

    /**
     * One race and, once fetched, its horses; horses stays null until the race's horse request
     * succeeds.
     */
    public static class RaceData {

        Race race = null;
        List<? extends Horse> horses = null;

        RaceData(Race race) {
            this.race = race;
        }

        public final int horseCount() {
            // Gives 0 before the horses have loaded.
            return horses == null ? 0 : horses.size();
        }

        public final Horse getHorse(int index) {
            // Needs horses loaded; index is a position in the delivered list.
            return horses.get(index);
        }
    }
}
