/*
 * Base for the app's screens. It locks portrait by default and ties a RoboSpice SpiceManager and
 * the default EventBus registration to onStart and onStop. It also keeps a list of popups that
 * report themselves through onPopupShow. Those popups are dismissed on back, on configuration
 * change and on stop, and back only leaves the screen when no popup was showing. showLoading
 * switches between a loading view and another view, then calls the onLoadingStateChanged hook for
 * subclasses.
 */
package se.ixdazo.travappen.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;
import com.octo.android.robospice.SpiceManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import se.ixdazo.travappen.network.TravappenAPIService;
import se.ixdazo.travappen.view.popup.Popup;

public class BaseActivity extends ActionBarActivity implements Popup.PopupCleaner {

    /**
     * Started in onStart and asked to stop in onStop, so requests run only while the activity is
     * visible.
     */
    public SpiceManager spiceManager = new SpiceManager(TravappenAPIService.class);

    private List<Popup> popups = Lists.newLinkedList();

    protected boolean lockPortrait = true;

    /**
     * Dismisses every showing popup and empties the list; returns true if at least one was
     * showing, which lets onBackPressed use up the press.
     */
    private boolean dismissPopups() {
        boolean wasShowing = false;

        for(Popup popup: popups) {
            if(popup.isShowing()) {
                wasShowing = true;
                popup.dismiss();
            }
        }
        // Popups that were already hidden are dropped too, so the list only holds popups shown
        // since the last pass.
        popups.clear();
        return wasShowing;
    }

    public final void setActionBarTitle(final String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public final void onPopupShow(Popup popup) {
        popups.add(popup);
    }

    public void loadLeftMenu() {
    }

    /**
     * Asked by a fragment whose content was pulled to refresh; the activity refreshes what it shows
     * itself.
     */
    public void refreshContent() {
    }

    /**
     * Shows the loading view while loading, else the other view, and tells subclasses.
     */
    public final void showLoading(boolean loading, View loadingView, View emptyView) {
        setViewsVisibility(loading, loadingView, emptyView);
        onLoadingStateChanged(loading, loadingView, emptyView);
    }

    protected void onLoadingStateChanged(boolean loading, View loadingView, View emptyView) {
    }

    /**
     * Exactly one of the two views is VISIBLE and the other GONE; for example firstVisible false
     * hides first and shows second.
     */
    protected void setViewsVisibility(boolean firstVisible, View first, View second) {
        first.setVisibility(firstVisible ? View.VISIBLE : View.GONE);
        second.setVisibility(!firstVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if(!dismissPopups()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        dismissPopups();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read here, so a subclass must set lockPortrait to false before
        // super.onCreate, for example in a field initializer, to allow rotation.
        if(lockPortrait) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ButterKnife.reset(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Gives every subclass an onEvent method for the EventBus registration in onStart; events of
     * any type that reach it are ignored.
     */
    public void onEvent(Object o) {}

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop keeps each activity subscribed only between
        // start and stop.
        EventBus.getDefault().register(this);
        spiceManager.start(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // shouldStop is only called on a manager that was started, which onStart always does
        // before a matching onStop.
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        dismissPopups();
        super.onStop();
    }

    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
