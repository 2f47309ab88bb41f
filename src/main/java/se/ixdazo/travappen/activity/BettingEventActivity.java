/*
 * Shows one betting event's article sections and leads on to its start list and the user's bet.
 * onCreate reads the event from the intent first, because the title, analytics, the request and
 * the click handler all depend on it. BettingEventInfoRequest then runs; success stores the info,
 * fills the sections list and passes the content view to showLoading, while failure logs, shows an
 * alert and passes the empty view instead. bettingEventInfo stays null until that success, and
 * showStartlist and showMyBet hand on whatever it holds when they are tapped.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.SectionsListAdapter;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.model.ArticleSection;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Section;
import se.ixdazo.travappen.network.BettingEventInfoRequest;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * One betting event: its article sections, and the way to its start list and the user's bet.
 * Everything but the title comes from the event info, loaded on every create.
 */
public class BettingEventActivity extends BaseActivity {

    /**
     * The extra key "bettingEvent" must match the one onCreate reads, or the event arrives as null
     * and onCreate fails on its first use.
     */
    public static void start(Context context, BettingEvent bettingEvent) {
        Intent intent = new Intent(context, BettingEventActivity.class);
        intent.putExtra("bettingEvent", bettingEvent);
        context.startActivity(intent);
    }

    /**
     * bettingEvent is set once in onCreate; bettingEventInfo is null until the request succeeds
     * and is never reset afterwards.
     */
    private BettingEvent bettingEvent;
    private BettingEventInfo bettingEventInfo;

    private View loadingView;
    private View emptyView;
    private View contentView;
    private ListView sectionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_event);

        bettingEvent = getIntent().getParcelableExtra("bettingEvent");

        loadingView = findViewById(R.id.loading);
        emptyView = findViewById(R.id.empty);
        contentView = findViewById(R.id.content);
        sectionsList = (ListView) findViewById(R.id.sections_list);

        // Only active sections are enabled rows, so only they open their articles.
        sectionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleActivity.startWithSection(BettingEventActivity.this,
                        (ArticleSection) parent.getItemAtPosition(position), bettingEvent.getTypeCode());
            }
        });

        getSupportActionBar().setTitle(bettingEvent.getTrackName());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        AnalyticsHelper.trackBettingEventScreen(this, bettingEvent);

        showLoading(true, loadingView, emptyView);
        // The listener is given to the request's constructor, so both callbacks close over this
        // activity and its views.
        getSpiceManager().execute(new BettingEventInfoRequest(bettingEvent.getServerId(), new RequestListener<BettingEventInfo>() {
            @Override
            public void onRequestFailure(SpiceException exception) {
                TravappenLogger.log(exception.getMessage());
                Crouton.makeText(BettingEventActivity.this, R.string.error_504, Style.ALERT).show();
                showLoading(false, loadingView, emptyView);
            }

            @Override
            public void onRequestSuccess(BettingEventInfo info) {
                bettingEventInfo = info;
                // The sections are copied into a new list typed as Section, the element type the
                // adapter takes.
                sectionsList.setAdapter(new SectionsListAdapter(BettingEventActivity.this,
                        R.layout.section_list_item, new ArrayList<Section>(info.getSections())));
                showLoading(false, loadingView, contentView);
            }
        }), null, -1L, null);
    }

    /**
     * Opens the start list at its first race.
     */
    public void showStartlist(View view) {
        // The last argument, 1, is the race number the start list opens at; bettingEventInfo may
        // still be null if the request has not answered.
        StartlistActivity.launch(this, bettingEvent, bettingEventInfo, 1);
    }

    /**
     * Passes null when the event info has not loaded yet or its request failed.
     */
    public void showMyBet(View view) {
        MyBetActivity.startForEvent(this, bettingEventInfo);
    }
}
