/*
 * Results screen for double betting events, which are the DD and LD type codes. It fills the
 * header, footer and adapter hooks of AbstractBetEventResultsFragment. The footer binds a payout
 * info view to a BettingInfoManager nested inside this fragment, with payouts and system count
 * turned off. hasMoreResults requests the double odds and returns true, and its listener shows the
 * odds for the pair of winning horse numbers. onAllResultsVisible then swaps the footer button for
 * the content.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.uphyca.galette.SendAppView;

import java.text.DecimalFormat;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.AbstractBetEventResultsAdapter;
import se.ixdazo.travappen.adapter.DDBetEventResultsAdapter;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.DoubleOdd;
import se.ixdazo.travappen.model.RaceResult;
import se.ixdazo.travappen.network.DoubleOddsRequest;
import se.ixdazo.travappen.utils.TravappenToast;
import se.ixdazo.travappen.view.AbstractPayoutInfoView;
import se.ixdazo.travappen.view.BettinEventResultHeaderView;

public class DDBetEventResultsFragment extends AbstractBetEventResultsFragment {

    private Button actionButton;
    private LinearLayout contentLayout;

    TextView winningNumbersView;
    TextView oddsView;
    private AbstractPayoutInfoView payoutInfoView;

    /**
     * Puts the event into the arguments as a parcelable under "bettingEvent", so it is kept when
     * the system recreates the fragment.
     */
    public static final DDBetEventResultsFragment newInstance(BettingEvent bettingEvent){
        DDBetEventResultsFragment fragment = new DDBetEventResultsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bettingEvent", bettingEvent);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override protected final View createFooterView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bet_event_result_dd_footer, null);

        actionButton = ButterKnife.findById(view, R.id.dd_action_button);
        // The fragment itself handles the button's clicks.
        actionButton.setOnClickListener(this);
        contentLayout = ButterKnife.findById(view, R.id.dd_content_layout);
        winningNumbersView = ButterKnife.findById(view, R.id.dd_winning_numbers);
        oddsView = ButterKnife.findById(view, R.id.dd_odds);
        payoutInfoView = ButterKnife.findById(view, R.id.payoutInfoView);
        // The manager becomes a child fragment of this one, so onAttach requires this fragment to
        // be a BetEventProvider; with payouts and system skipped, each load shows only turnover.
        BettingInfoManager.getInstance(this)
                .createBettingInfoManager(payoutInfoView)
                .skipPayouts()
                .skipSystem();
        return view;
    }

    @Override protected final View createHeaderView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bet_event_result_dd_header, null);
        ((BettinEventResultHeaderView) ButterKnife.findById(view, R.id.headerView)).bindEvent(bettingEvent);
        return view;
    }

    /**
     * The override only calls super; it exists to carry the screen name for the SendAppView
     * annotation.
     */
    @SendAppView(screenName = "Result Details DD/LD")
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean hasMoreResults(RaceResult.RaceResultList raceResults) {
        // Parses the event's server id with Long.valueOf, which throws NumberFormatException for a
        // non-numeric id.
        getSpiceManager().execute(new DoubleOddsRequest(
                Long.valueOf(bettingEvent.getServerId()),
                new GetDoubleOddsRequestListener(this, raceResults)), null, -1L, null);
        // Always returns true, and the odds arrive later through the listener.
        return true;
    }

    @Override public final void onAllResultsVisible() {
        actionButton.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        // Reveals the turnover section at once, separately from the manager, which shows it again
        // after each load.
        payoutInfoView.showTurnover();
    }

    @Override
    protected final AbstractBetEventResultsAdapter createAdapter() {
        return new DDBetEventResultsAdapter(getActivity(), this);
    }

    static class GetDoubleOddsRequestListener implements RequestListener<DoubleOdd.DoubleOddsList> {
            final DDBetEventResultsFragment fragment;

            final Integer mFirstWinningNr;
            final Integer mSecondWinningNr;

            public GetDoubleOddsRequestListener(DDBetEventResultsFragment fragment, final RaceResult.RaceResultList raceResults) {
                this.fragment = fragment;

                // Winning numbers are taken only when there are exactly two race results;
                // otherwise both become 0, and the filter below then looks for a 0-0 combination.
                if (raceResults != null && raceResults.size()==2) {

                    mFirstWinningNr = raceResults.get(0).winningHorseStartingNumber;
                    mSecondWinningNr = raceResults.get(1).winningHorseStartingNumber;
                } else {
                    mFirstWinningNr = 0;
                    mSecondWinningNr = 0;
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                TravappenToast.showNetworkError(fragment.getActivity());
                fragment.pullToRefreshLayout.setRefreshComplete();
            }

            @Override public void onRequestSuccess(DoubleOdd.DoubleOddsList doubleOdds) {

                // An empty list leaves the views unchanged but still ends the refresh.
                if (!doubleOdds.isEmpty()) {
                    // keep only the odds for the winning number combination
                    ImmutableList<DoubleOdd> filteredOdds = FluentIterable.from(doubleOdds).filter(new Predicate<DoubleOdd>() {
                        @Override
                        public boolean apply(DoubleOdd doubleOdd) {
                            return doubleOdd.getFirstWinningNr() == mFirstWinningNr && doubleOdd.getSecondWinningNr() == mSecondWinningNr;
                        }
                    }).toList();

                    if( filteredOdds!=null && filteredOdds.size()>0 ){
                        // For winning numbers 4 and 11 the text reads "4-11".
                        fragment.winningNumbersView.setText(String.format("%1$s-%2$s", mFirstWinningNr, mSecondWinningNr));
                        final DecimalFormat oddsFormat = new DecimalFormat("#.00");

                        // The odds value is divided by ten, so 153 becomes 15.3 and is shown as
                        // "15.30"; with the pattern "#.00", a result below 1 such as 0.5 shows as
                        // ".50".
                        fragment.oddsView.setText(oddsFormat.format(filteredOdds.get(0).getOdds() / 10f));
                    }
                }
                // Reached whether or not a matching combination was found.
                fragment.pullToRefreshLayout.setRefreshComplete();
            }
        }
}
