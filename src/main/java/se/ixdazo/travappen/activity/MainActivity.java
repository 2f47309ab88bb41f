/*
 * Hosts the app's main screen: a content frame with a left navigation drawer and a right drawer,
 * tied together by an action-bar toggle. On a normal start, onCreate adds two fixed entries to the
 * left menu, shows upcoming betting events, sets up the shared image loader and then requests the
 * server menu, whose sections replace the list when they arrive. Left-menu clicks are routed by
 * the item's subtitle, which is either one of two marker URLs or a numeric teaser section id, and
 * each route ends in showFragment swapping the content frame. The group and child lists are shared
 * with the adapter, so each change to them is followed by notifyDataSetChanged. Intent extras set
 * by the two static starters can instead send the user back through BootstrapActivity or show the
 * expired-subscription screen.
 */
package se.ixdazo.travappen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.SendAppView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.NavigationDrawerExpandableAdapter;
import se.ixdazo.travappen.adapter.SideMenuItem;
import se.ixdazo.travappen.fragment.ArticleFragment;
import se.ixdazo.travappen.fragment.FinishedBettingEventsFragment;
import se.ixdazo.travappen.fragment.RightMenuFragment.RightMenuListener;
import se.ixdazo.travappen.fragment.TeasersFragment;
import se.ixdazo.travappen.fragment.UpcommingBettingEventsFragment;
import se.ixdazo.travappen.model.ArticleSection;
import se.ixdazo.travappen.model.LeftMenu;
import se.ixdazo.travappen.model.Teaser;
import se.ixdazo.travappen.model.TeasersSection;
import se.ixdazo.travappen.network.LeftMenuRequest;
import se.ixdazo.travappen.persistence.DatabaseHelper;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.services.SubscriptionService;
import se.ixdazo.travappen.utils.TravappenLogger;

public class MainActivity extends BaseActivity implements
        android.support.v4.app.FragmentManager.OnBackStackChangedListener, RightMenuListener {

    /**
     * Tells showMenuForScreen which surface is in front so it can adjust the options menu.
     */
    private static enum SCREEN {
        CONTENT, LEFT_DRAWER, RIGHT_DRAWER;
    }

    /**
     * Callback for objects that react to a back press after the activity's default back handling
     * has run.
     */
    public interface OnBackPressedListener {
        void handleBackPressed();
    }

    @SuppressWarnings("unused")
    private static final String TAG = MainActivity.class.getCanonicalName();

    /**
     * Receives the result of the request started by loadLeftMenu. A failure is logged and shown as
     * an alert Crouton, and a null result leaves the current menu as it is.
     */
    private class GetLeftMenuRequestListener implements RequestListener<LeftMenu> {

        @Override
        public void onRequestFailure(final SpiceException e) {
            TravappenLogger.log(e.getMessage());
            Crouton.makeText(MainActivity.this, R.string.menu_loading_error, Style.ALERT).show();
        }

        @Override
        public void onRequestSuccess(final LeftMenu result) {
            if (result != null) {
                updateLeftMenu(result);
            }
        }

        /**
         * Rebuilds both lists from the server sections. Clearing first also drops the two fixed
         * entries added in onCreate, so after a successful load the drawer holds only server
         * sections. A section with one teaser becomes a childless group whose subtitle is the
         * teaser's link URL if set, otherwise its id. A larger section becomes a group carrying
         * the first teaser's id, with one child per teaser: teasers 5, 7 and 9 give group subtitle
         * "5" and children "5", "7" and "9". A section with no elements throws at get(0).
         */
        private void updateLeftMenu(final LeftMenu result) {
            leftMenuItems.clear();
            leftMenuSubItems.clear();

            for (TeasersSection section : result.internalSections) {
                if (section.elements.size() == 1) {
                    final Teaser firstElement = section.elements.get(0);
                    if (firstElement.linkUrl != null) {
                        leftMenuItems.add(new SideMenuItem(section.streamerText,
                                firstElement.linkUrl));
                    } else {
                        leftMenuItems.add(new SideMenuItem(section.streamerText, String
                                .valueOf(firstElement.id)));
                    }
                    // An empty child list is still added so that index i in both lists refers to
                    // the same group, which selectMenuItem relies on.
                    leftMenuSubItems.add(new ArrayList<SideMenuItem>());
                } else {
                    leftMenuItems.add(new SideMenuItem(section.streamerText, String
                            .valueOf(section.elements.get(0).id)));
                    final ArrayList<SideMenuItem> sublist = new ArrayList<SideMenuItem>();
                    for (Teaser element : section.elements) {
                        sublist.add(new SideMenuItem(element.title, String.valueOf(element.id)));
                    }
                    leftMenuSubItems.add(sublist);
                }
            }
            // Marks the first group as selected; -1 matches no child index, so no child is
            // checked.
            selectMenuItem(0, -1);
        }

    }

    /**
     * Assigned in onCreate on the normal start path and left null when the activity is started
     * only to finish.
     */
    private DrawerLayout drawerLayout = null;
    private DrawersToggle drawersToggle = null;
    /**
     * Kept from onCreateOptionsMenu so that later drawer events can change item visibility; it is
     * null until the menu is first inflated.
     */
    private Menu optionsMenu = null;

    /**
     * Each listener is called in list order after every back press.
     */
    private List<OnBackPressedListener> backPressedListeners =
            new LinkedList<OnBackPressedListener>();

    /**
     * Routes left-drawer clicks. A subtitle equal to BETTING_EVENTS_URL or RESULT_URL opens the
     * matching events list. Any other subtitle is parsed as a long teaser section id and must be
     * numeric: "12" opens TeasersFragment for section 12, titled with the item's title. Each
     * branch then closes the drawers.
     */
    private class LeftMenuButtonListener implements NavigationDrawerExpandableAdapter.MenuButtonListener {
        @Override
        public void onChildClick(final int group, final int childPosition) {
            final SideMenuItem connectedSubitem = adapter.getMenuItem(group, childPosition);
            selectMenuItem(group, childPosition);
            final String url = connectedSubitem.getSubtitle();
            if (BETTING_EVENTS_URL.equals(url)) {
                showUpcomingBettingEvents();
                drawerLayout.closeDrawers();
            } else if (RESULT_URL.equals(url)) {
                showFragment(new FinishedBettingEventsFragment());
                drawerLayout.closeDrawers();
            } else { // teasers
                showFragment(TeasersFragment.newInstance(new Long(url), connectedSubitem.getTitle()));
                drawerLayout.closeDrawers();
            }

        }

        @Override
        public void onGroupClick(final int pos) {
            final SideMenuItem connectedItem = (SideMenuItem) adapter.getGroup(pos);
            // Passing -1 as the child position marks the clicked group and unchecks all children,
            // since no child index equals -1.
            selectMenuItem(pos, -1);
            final String url = connectedItem.getSubtitle();
            if (BETTING_EVENTS_URL.equals(url)) {
                showUpcomingBettingEvents();
                drawerLayout.closeDrawers();
            } else if (RESULT_URL.equals(url)) {
                showFragment(new FinishedBettingEventsFragment());
                drawerLayout.closeDrawers();
            } else {
                showFragment(TeasersFragment.newInstance(new Long(url), connectedItem.getTitle()));
                drawerLayout.closeDrawers();
            }
        }

    }
    /**
     * Static nested class with an explicit activity reference. It keeps the options menu in step
     * with drawer open and close events and lets the home button close the right drawer.
     */
    private static final class DrawersToggle extends ActionBarDrawerToggle {

        private MainActivity mainActivity;

        private DrawersToggle(final MainActivity activity, final Activity activityToBind,
                final DrawerLayout drawerLayout, final int drawerImageRes,
                final int openDescRes, final int closeDescRes) {
            super(activityToBind, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
            mainActivity = activity;
        }

        @Override
        public void onDrawerClosed(final View view) {
            super.onDrawerClosed(view);
            mainActivity.showMenuForScreen(SCREEN.CONTENT);
        }

        @Override
        public void onDrawerOpened(final View drawerView) {
            super.onDrawerOpened(drawerView);
            // The right drawer is checked first, so if both drawers are open the right-menu screen
            // is reported.
            if (mainActivity.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mainActivity.showRightMenu();
            } else if (mainActivity.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mainActivity.showLeftMenu();
            }
        }

        @Override
        public boolean onOptionsItemSelected(final MenuItem item) {
            // The home item is consumed here only when closeRightDrawer finds the right drawer
            // open. Otherwise the base toggle handles it.
            if (item.getItemId() == android.R.id.home) {
                if (mainActivity.closeRightDrawer()) {
                    return true;
                }
            }
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Marker values compared with equals against menu subtitles to pick the built-in screens;
     * nothing is fetched from them in this class.
     */
    private static final String BETTING_EVENTS_URL = "http://ixdazo.se/travapp/betevents";
    private static final String RESULT_URL = "http://ixdazo.se/travapp/results";

    /**
     * Paired lists: leftMenuSubItems.get(i) holds the children of leftMenuItems.get(i). The
     * adapter is built over these same list objects, so they are changed in place and not
     * reassigned in this class.
     */
    List<SideMenuItem> leftMenuItems = new ArrayList<SideMenuItem>();
    List<List<SideMenuItem>> leftMenuSubItems = new ArrayList<List<SideMenuItem>>();
    private ExpandableListView menuList;
    NavigationDrawerExpandableAdapter adapter;

    /**
     * CLEAR_TOP clears activities stacked above MainActivity; NEW_TASK lets SubscriptionService's
     * alarm start it. The extra is read only in onCreate.
     */
    public static void startWithExpiredNotice(final Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("expired", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithFinish(final Context context) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("finish", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default handling runs first and may pop a fragment or finish; each listener is told
        // only after that.
        super.onBackPressed();

        for (final OnBackPressedListener listener : backPressedListeners) {
            listener.handleBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passed on to the toggle so it can refresh its indicator for the new configuration.
        drawersToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent myIntent = getIntent();
        final boolean finish = myIntent.getBooleanExtra("finish", false);

        // A finish request restarts through BootstrapActivity and ends this instance without
        // building the layout, so nothing in the else branch runs.
        if (finish) {
            BootstrapActivity.startMain(this);
            finish();
        } else {
            if (myIntent.getBooleanExtra("expired", false)) {
                // The expired notice is shown on top, but the main screen below is still built.
                SubscriptionExpiredActivity.show(this);
            }
            SubscriptionService.scheduleAlarm(this);

            setContentView(R.layout.activity_main);

            // Two built-in entries, each with an empty child list to keep the lists paired, so the
            // drawer has content before the server menu arrives.
            leftMenuItems.add(new SideMenuItem(getString(R.string.betting_events), BETTING_EVENTS_URL, true));
            leftMenuItems.add(new SideMenuItem(getString(R.string.result), RESULT_URL));
            leftMenuSubItems.add(new ArrayList<SideMenuItem>());
            leftMenuSubItems.add(new ArrayList<SideMenuItem>());
    
            menuList = (ExpandableListView) findViewById(R.id.activity_main_left_drawer);
    
            adapter =
                    new NavigationDrawerExpandableAdapter(menuList, leftMenuItems, leftMenuSubItems,
                            R.id.main_side_menu_button, new LeftMenuButtonListener());
    
            menuList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
    
            drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawers_layout);
    
            drawersToggle =
                    new DrawersToggle(this, this, drawerLayout, R.drawable.ic_drawer,
                            R.string.drawers_menu_open, R.string.drawers_menu_close);
    
            // The toggle is both the drawer listener and, through onOptionsItemSelected, the first
            // handler of action-bar items.
            drawerLayout.setDrawerListener(drawersToggle);
    
            this.getSupportFragmentManager().addOnBackStackChangedListener(this);
    
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
    
            showUpcomingBettingEvents();
    
            // Called for its side effect; the returned helper is not kept.
            DatabaseHelper.getInstance(this);
    
            // Create global configuration and initialize ImageLoader with this configuration
            final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub)
                    .cacheInMemory(true).cacheOnDisk(true).build();
            final ImageLoaderConfiguration config =
                    new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).memoryCache(
                            new WeakMemoryCache()).build();
            // ImageLoader is a process-wide singleton, so this configuration applies to every
            // screen that loads images through it.
            ImageLoader.getInstance().init(config);
    
            // Started last, after adapter exists, because the success path calls selectMenuItem,
            // which uses adapter.
            loadLeftMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        optionsMenu = menu;
        // Applies the content-screen visibility now that the menu exists; earlier calls returned
        // without doing anything.
        showMenuForScreen(SCREEN.CONTENT);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toggle handles the item first. It consumes the home item when the right drawer is
        // open, and otherwise when its own drawer handling applies.
        if (drawersToggle.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            // The right-drawer button works as a switch: an open right or left drawer is closed,
            // and if neither is open the right drawer opens. With the left drawer open, a tap only
            // closes it.
            case R.id.activity_main_menu_right_drawer:
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    showLeftMenu();
                } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    showLeftMenu();
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                    showRightMenu();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Syncs the drawer indicator with the drawer state after any restored state has been
        // applied.
        drawersToggle.syncState();
    }

    /**
     * The annotation tags this call with the screen name "Menu - Left"; the one below uses "Menu -
     * Right".
     */
    @SendAppView(screenName = "Menu - Left")
    protected void showLeftMenu() {
        showMenuForScreen(SCREEN.LEFT_DRAWER);
    }
    @SendAppView(screenName = "Menu - Right")
    protected void showRightMenu() {
        showMenuForScreen(SCREEN.RIGHT_DRAWER);
    }

    /**
     * Pops the top back-stack entry, then replaces the content frame without adding to the back
     * stack, so the new screen is not itself a back step. A fragment that is already visible is
     * left in place.
     */
    private void showFragment(final Fragment fragment) {
        if (!fragment.isVisible()) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_frame,
                    fragment).commit();
        }
    }

    /**
     * Returns early until onCreateOptionsMenu has stored the menu. In every case the right-drawer
     * item is set visible, so the button stays reachable from all three screens.
     */
    private void showMenuForScreen(final SCREEN screen) {
        if (optionsMenu == null) {
            return;
        }
        switch (screen) {
            case CONTENT:
                optionsMenu.findItem(R.id.activity_main_menu_right_drawer).setVisible(true);
                break;
            case LEFT_DRAWER:
                optionsMenu.findItem(R.id.activity_main_menu_right_drawer).setVisible(true);
                break;
            case RIGHT_DRAWER:
                optionsMenu.findItem(R.id.activity_main_menu_right_drawer).setVisible(true);
                break;
            default:
                break;
        }

    }

    final void showUpcomingBettingEvents() {
        showFragment(new UpcommingBettingEventsFragment());
    }

    /**
     * Checks only the given group and, within it, only the given child; every other item is
     * unchecked. (1, 2) checks group 1 and its third child, and (0, -1) checks group 0 and no
     * child. The adapter is refreshed afterwards.
     */
    public final void selectMenuItem(final int group, final int childPosition) {
        for (int i = 0; i < leftMenuItems.size(); i++) {
            leftMenuItems.get(i).setChecked(i == group);
            for (int j = 0; j < leftMenuSubItems.get(i).size(); j++) {
                leftMenuSubItems.get(i).get(j).setChecked((i == group) && (j == childPosition));
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void showArticle(final ArticleSection article) {
        showFragment(ArticleFragment.newInstance(article));
    }

    @Override
    public final void onBetSelected(final MyBetUserData data) {
        // The right drawer is closed before MyBetActivity starts, so it is not found open on
        // return.
        closeRightDrawer();
        MyBetActivity.startWithUserData(this, data);
    }

    /**
     * Returns whether the right drawer was open and has now been closed. DrawersToggle uses this
     * to decide whether the home item is consumed.
     */
    public final boolean closeRightDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            showLeftMenu();
            return true;
        }
        return false;
    }

    @Override
    public final void loadLeftMenu() {
        // Cached under the key "leftMenu". The result listener is handed to the request itself,
        // and execute gets none.
        getSpiceManager().execute(new LeftMenuRequest(new GetLeftMenuRequestListener()), "leftMenu",
                -1L, null);
    }

    @Override
    public final void onSettingsToggled() {
        // As in onBetSelected, the right drawer is closed before leaving the screen.
        closeRightDrawer();

        final Intent settingsIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsIntent);
    }
}
