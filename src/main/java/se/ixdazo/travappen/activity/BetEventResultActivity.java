/*
 * Shows full results for one betting event, taken from the "bettingEvent" intent extra. On a fresh
 * start it asks BetEventResultsFragmentFactory for a fragment, puts it in the content layout and
 * sets the title. After recreation the fragment manager restores that fragment, so only the field
 * is refilled. Every onCreate tracks the results screen.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.uphyca.galette.SendAppView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.fragment.BetEventResultsFragmentFactory;
import se.ixdazo.travappen.model.BettingEvent;

public class BetEventResultActivity extends BaseActivity {

    public static void start(Context context, BettingEvent bettingEvent) {
        Intent intent = new Intent(context, BetEventResultActivity.class);
        intent.putExtra("bettingEvent", bettingEvent);
        context.startActivity(intent);
    }

    private BettingEvent bettingEvent;

    @Override
    @SendAppView(screenName = "Result Details")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bet_event_result);

        ButterKnife.inject(this);

        bettingEvent = getIntent().getParcelableExtra("bettingEvent");
        // On recreation the restored fragment is already in place, and running the transaction
        // again would replace it with a new one.
        if (savedInstanceState == null) {
            Fragment fragment = BetEventResultsFragmentFactory.createFragment(bettingEvent);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, fragment, "content").commit();

            getSupportActionBar().setTitle(R.string.show_full_results);
        }
        // Runs on both fresh start and recreation, so each onCreate counts as a screen view.
        AnalyticsHelper.trackResultsListScreen(this, bettingEvent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        bettingEvent = getIntent().getParcelableExtra("bettingEvent");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The event is also kept in the saved state under the same key as the intent extra.
        outState.putParcelable("bettingEvent", bettingEvent);
    }
}
