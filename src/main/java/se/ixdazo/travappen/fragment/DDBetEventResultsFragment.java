package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uphyca.galette.SendAppView;

import se.ixdazo.travappen.adapter.AbstractBetEventResultsAdapter;
import se.ixdazo.travappen.adapter.DDBetEventResultsAdapter;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.RaceResult$RaceResultList;
import se.ixdazo.travappen.network.DoubleOddsRequest;
import se.ixdazo.travappen.view.AbstractPayoutInfoView;
import se.ixdazo.travappen.view.BettinEventResultHeaderView;

/**
 * Results screen for "DD" and "LD" events, adding the winning number pair and its double odds
 * below the results.
 */
public class DDBetEventResultsFragment extends AbstractBetEventResultsFragment {

    private Button actionButton;
    private LinearLayout contentLayout;

    TextView winningNumbersView;
    TextView oddsView;
    private AbstractPayoutInfoView payoutInfoView;

    public static final DDBetEventResultsFragment newInstance(BettingEvent bettingEvent){
        DDBetEventResultsFragment fragment = new DDBetEventResultsFragment();
        Bundle bundle = new Bundle();
        // Building through newInstance puts the event in the arguments, which survive fragment
        // recreation.
        bundle.putParcelable("bettingEvent", bettingEvent);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override protected final View createFooterView(LayoutInflater inflater) {
        View view = inflater.inflate(2130903115, null);

        actionButton = (Button) ButterKnife.findById(view, 2131296469);
        actionButton.setOnClickListener(this);
        contentLayout = (LinearLayout) ButterKnife.findById(view, 2131296470);
        winningNumbersView = (TextView) ButterKnife.findById(view, 2131296472);
        oddsView = (TextView) ButterKnife.findById(view, 2131296473);
        payoutInfoView = (AbstractPayoutInfoView) ButterKnife.findById(view, 2131296403);
        // Added to this fragment's child manager, so this fragment becomes the manager's
        // BetEventProvider. With both skips, the system and payouts sections stay hidden.
        BettingInfoManager.getInstance(this)
                .createBettingInfoManager(payoutInfoView)
                .skipTurnover()
                .skipPayouts();
        return view;
    }

    @Override protected final View createHeaderView(LayoutInflater inflater) {
        View view = inflater.inflate(2130903116, null);
        ((BettinEventResultHeaderView) ButterKnife.findById(view, 2131296474)).bindEvent(bettingEvent);
        return view;
    }

    @SendAppView(screenName = "Result Details DD/LD")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean hasMoreResults(RaceResult$RaceResultList raceResults) {
        // Every call fires a new odds request and returns true. The listener fills in the numbers
        // when the response arrives.
        getSpiceManager().execute(new DoubleOddsRequest(
                Long.valueOf(bettingEvent.getServerId()),
                new DDBetEventResultsFragment$GetDoubleOddsRequestListener(this, raceResults)), null, -1L, null);
        return true;
    }

    /**
     * Swaps the action button for the content section and shows the turnover section.
     */
    @Override public final void onAllResultsVisible() {
        actionButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        payoutInfoView.showTurnover();
    }

    @Override
    protected final AbstractBetEventResultsAdapter createAdapter() {
        return new DDBetEventResultsAdapter(getActivity(), this);
    }
}
