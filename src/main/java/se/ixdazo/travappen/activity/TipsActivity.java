package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.uphyca.galette.SendAppView;

import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Tip;
import se.ixdazo.travappen.model.TipSection;
import se.ixdazo.travappen.network.TipRequest;
import se.ixdazo.travappen.utils.Utils;
import se.ixdazo.travappen.view.RacesNavBarView;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * Shows the tip for one race at a time. Tab 0 is labelled "A" and tabs 1 to tabCount are race
 * numbers. A pull-to-refresh reloads all tips.
 */
public class TipsActivity extends BaseActivity implements OnRefreshListener {
    static {
        TipsActivity.class.getCanonicalName();
    }

    RacesNavBarView racesNavBar;
    WebView currentTip;
    RelativeLayout contentLayout;
    View emptyView;
    PullToRefreshLayout refreshLayout;


    private TipSection tipSection = null;
    /**
     * Null until the first successful load. Keys are race numbers, and tips without a race number
     * are stored under 0, the "A" tab.
     */
    Map<Integer, Tip> tipsByRace = null;
    /**
     * Kept so that a reload re-selects the tab the user was on.
     */
    int currentTab = 0;
    private int tabCount = 0;

    private RacesNavBarView.RacesBarListener racesBarListener = new TipsActivity$1(this);


    private void loadTips() {
        getSpiceManager().execute(new TipRequest(tipSection.eventId, new TipsActivity$GetTipsRequestListener(this)), null, -1L, null);
    }

    /**
     * tabCnt is the number of race ids. An event with 7 races gives 8 tabs: "A" plus 1 to 7.
     */
    public static final void launch(Context ctx, TipSection section, BettingEventInfo eventInfo) {
        Intent intent = new Intent(ctx, TipsActivity.class);
        intent.putExtra("tipSection", section);
        intent.putExtra("tabCnt", eventInfo.getRaceIds().size());
        ctx.startActivity(intent);
    }

    void setEmptyState(boolean state) {
        contentLayout.setVisibility(state ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    @Override
    protected final void onLoadingStateChanged(boolean loading, View itemsList, View progress) {
        super.onLoadingStateChanged(loading, itemsList, progress);
        // Tabs cannot be switched while a load is running.
        racesNavBar.setEnabled(!loading);
    }

    @Override
    @SendAppView(screenName = "Tips")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tips_activity);
        ButterKnife.inject(this);


        // onCreate requires both extras, and launch() is what sets them.
        Bundle extras = getIntent().getExtras();
        tipSection = (TipSection) extras.get("tipSection");
        tabCount = extras.getInt("tabCnt");


        racesNavBar.setListener(racesBarListener);
        // One extra slot for the "A" tab at index 0.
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

        refreshLayout = (PullToRefreshLayout) ButterKnife.findById(this, R.id.ptr_layout);

        ActionBarPullToRefresh.from(this)
                .theseChildrenArePullable(new int[]{R.id.mEmpty})
                .listener(this)
                .useViewDelegate(LinearLayout.class, new TipsActivity$2(this))
                .setup(refreshLayout);

        // Content stays hidden behind the empty view until a load succeeds.
        setEmptyState(true);
        Utils.setRefreshEnabled(refreshLayout, true);

        // Tips load on every create, including recreation, because tipsByRace is not saved in the
        // bundle.
        loadTips();
        CollectLifecycleData.attachToActivity(this);
    }

    @Override
    public void onRefreshStarted(View view) {
        loadTips();
    }
}
