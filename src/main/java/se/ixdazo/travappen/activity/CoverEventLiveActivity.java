/*
 * Live coverage screen for one betting event. It switches the content layout between a live feed,
 * DirectReportFragment, and a results fragment from BetEventResultsFragmentFactory, driven by the
 * two buttons that ButterKnife binds. currentFragment tracks what is shown. feedFragment is kept
 * so the same feed instance comes back when the user returns to it. Back presses go to the feed
 * first.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.uphyca.galette.SendAppView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.fragment.BetEventResultsFragmentFactory;
import se.ixdazo.travappen.fragment.DirectReportFragment;
import se.ixdazo.travappen.model.BettingEvent;

public class CoverEventLiveActivity extends BaseActivity {

    public static void start(Context context, BettingEvent bettingEvent) {
        Intent intent = new Intent(context, CoverEventLiveActivity.class);
        intent.putExtra("bettingEvent", bettingEvent);
        context.startActivity(intent);
    }

    private BettingEvent bettingEvent;

    /**
     * The fragment now in the content layout; onBackPressed compares it with feedFragment by
     * identity.
     */
    private Fragment currentFragment;
    private DirectReportFragment feedFragment;

    @Override
    @SendAppView(screenName = "BetEvent - Live Coverage")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_event_live);

        ButterKnife.inject(this);
        bettingEvent = getIntent().getParcelableExtra("bettingEvent");
        if (savedInstanceState == null) {
            // Without a betting event a fresh start shows nothing and feedFragment stays null, a
            // case onBackPressed checks.
            if (bettingEvent != null) {
                feedFragment = DirectReportFragment.newInstance(bettingEvent);
                showFragment(feedFragment);
                getSupportActionBar().setTitle(getString(R.string.direct));
            }
        } else {
            // The fragment manager restored the fragment that was shown; a feed that was not shown
            // is made anew.
            currentFragment = getSupportFragmentManager().findFragmentByTag("content");
            feedFragment = currentFragment instanceof DirectReportFragment
                    ? (DirectReportFragment) currentFragment : DirectReportFragment.newInstance(bettingEvent);
        }
    }

    private void showFragment(Fragment fragment) {
        // Set before the commit so the back check sees the new fragment right away.
        currentFragment = fragment;

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment, "content").commit();
    }

    public void showFeed(View view) {
        showFragment(feedFragment);
    }

    public void showResults(View view) {
        // A new results fragment is built from bettingEvent on each press, while the feed reuses
        // its one instance.
        showFragment(BetEventResultsFragmentFactory.createFragment(bettingEvent));
    }

    @Override
    public void onBackPressed() {
        // Back first steps back inside the feed. Only when the feed cannot go back, or there is
        // none, does the activity handle it.
        if (feedFragment != null && currentFragment == feedFragment && feedFragment.canGoBack()) {
            feedFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
