/*
 * Shows one tip per race of a tip section in a WebView, with a tab bar to switch races and
 * pull-to-refresh to reload. launch passes the section and the race count as extras, and onCreate
 * reads them, builds the tab labels, wires the views and starts the first load. Each load runs a
 * TipRequest for the section's event id through the spice manager. On success,
 * GetTipsRequestListener stores the tips keyed by race number in tipsByRace and reselects the
 * current tab. TipsRacesBarListener renders the selected tab's tip from that map, so tipsByRace
 * and currentTab are the state the listeners and the activity share.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.SendAppView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Tip;
import se.ixdazo.travappen.model.TipSection;
import se.ixdazo.travappen.network.TipRequest;
import se.ixdazo.travappen.utils.CSSStyle;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.Utils;
import se.ixdazo.travappen.view.RacesNavBarView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public class TipsActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Filled by ButterKnife.inject in onCreate through TipsActivity$$ViewInjector; null before
     * that.
     */
    RacesNavBarView racesNavBar;
    WebView currentTip;
    RelativeLayout contentLayout;
    View emptyView;
    PullToRefreshLayout refreshLayout;


    private TipSection tipSection = null;
    /**
     * Null until the first successful load; key 0 holds tips without a race number.
     */
    Map<Integer, Tip> tipsByRace = null;
    /**
     * Last selected tab, kept so a reload can show the same tab again.
     */
    int currentTab = 0;
    private int tabCount = 0;

    private RacesNavBarView.RacesBarListener racesBarListener = new TipsRacesBarListener(this);


    private void loadTips() {
        // Both the first load and every pull-to-refresh start a new request; its result or failure
        // arrives on a new GetTipsRequestListener.
        getSpiceManager().execute(new TipRequest(tipSection.eventId, new GetTipsRequestListener(this)), null, -1L, null);
    }

    public static final void launch(Context ctx, TipSection section, BettingEventInfo eventInfo) {
        Intent intent = new Intent(ctx, TipsActivity.class);
        intent.putExtra("tipSection", section);
        // The race count sets the number of numbered tabs; onCreate adds one extra tab in front of
        // them.
        intent.putExtra("tabCnt", eventInfo.getRaceIds().size());
        ctx.startActivity(intent);
    }

    void setEmptyState(boolean empty) {
        contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected final void onLoadingStateChanged(boolean loading, View loadingView, View emptyView) {
        super.onLoadingStateChanged(loading, loadingView, emptyView);
        // The race tabs stay disabled for as long as a load is in progress.
        racesNavBar.setEnabled(!loading);
    }

    @Override
    @SendAppView(screenName = "Tips")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tips_activity);
        ButterKnife.inject(this);


        Bundle extras = getIntent().getExtras();
        tipSection = (TipSection) extras.get("tipSection");
        // Expects the extras that launch puts in; a missing "tabCnt" gives 0, which leaves only
        // the "A" tab.
        tabCount = extras.getInt("tabCnt");


        racesNavBar.setListener(racesBarListener);
        // Tab index doubles as the race-number key in tipsByRace: with tabCount 3 the labels are
        // A, 1, 2, 3. Tab "A" at index 0 shows the tip stored under 0, which holds tips that have
        // no race number.
        CharSequence[] labels = new CharSequence[tabCount + 1];
        labels[0] = "A";
        for (int i = 1; i <= tabCount; i++) {
            labels[i] = String.valueOf(i);
        }
        racesNavBar.setLabels(labels);

        Utils.setupWebView(currentTip);

        getSupportActionBar().setTitle(tipSection.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        refreshLayout = ButterKnife.findById(this, R.id.ptr_layout);

        // Only the empty view is pullable. LinearLayout children are checked through
        // LinearLayoutDelegate, which always reports them ready.
        ActionBarPullToRefresh.from(this)
                .theseChildrenArePullable(new int[]{R.id.mEmpty})
                .listener(this)
                .useViewDelegate(LinearLayout.class, new LinearLayoutDelegate(this))
                .setup(refreshLayout);

        // The content stays hidden behind the empty view until a load succeeds and switches it
        // back.
        setEmptyState(true);
        Utils.setRefreshEnabled(refreshLayout, true);

        loadTips();
        CollectLifecycleData.attachToActivity(this);
    }

    @Override
    public void onRefreshStarted(View view) {
        loadTips();
    }

    /**
     * Lets a pull start at any touch position on a LinearLayout.
     */
    static class LinearLayoutDelegate implements ViewDelegate {
        LinearLayoutDelegate(TipsActivity activity) {

        }

        @Override
        public final boolean isReadyForPull(View view, float x, float y) {
            return true;
        }
    }

    static class TipsRacesBarListener implements RacesNavBarView.RacesBarListener {
        TipsRacesBarListener(TipsActivity activity) {
            this.activity = activity;
        }

        private TipsActivity activity;

        @Override
        public final void onTabSelected(int tab) {
            // hasTip is false before any load and for races without a tip. Then an empty page is
            // loaded, which clears the tip shown before.
            boolean hasTip = activity.tipsByRace != null && activity.tipsByRace.get(tab) != null;
            activity.currentTip.loadDataWithBaseURL(
                    "fake",
                    hasTip ? CSSStyle.wrapInHtml(activity.tipsByRace.get(tab).content) : "",
                    "text/html",
                    "utf-8",
                    null);
            activity.currentTab = tab;
        }
    }

    /**
     * Handles the outcome of one TipRequest on behalf of the activity.
     */
    public static class GetTipsRequestListener implements RequestListener<Tip.List> {

        final TipsActivity activity;

        public GetTipsRequestListener(final TipsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestFailure(SpiceException exception) {
            TravappenLogger.log(exception.getMessage());
            // On failure an alert crouton is shown and the refresh indicator stops. The empty or
            // content state stays as it was, so earlier tips remain visible.
            Crouton.makeText(activity, R.string.crouton_load_tips_message, Style.ALERT).show();
            activity.refreshLayout.setRefreshComplete();
        }

        @Override
        public void onRequestSuccess(Tip.List response) {
            // The map is rebuilt on every success. A tip with a null raceNr goes under key 0. When
            // two tips share a race number, the later one in the response replaces the earlier.
            Map<Integer, Tip> tipsByRace = new HashMap<>();
            for (Tip tip : response) {
                tipsByRace.put(tip.raceNr != null ? tip.raceNr.intValue() : 0, tip);
            }

            activity.tipsByRace = tipsByRace;

            // Reselects the tab that was showing before the load so it matches the new data.
            activity.racesNavBar.selectTab(activity.currentTab);

            activity.refreshLayout.setRefreshComplete();
            activity.setEmptyState(false);


        }
    }
}
