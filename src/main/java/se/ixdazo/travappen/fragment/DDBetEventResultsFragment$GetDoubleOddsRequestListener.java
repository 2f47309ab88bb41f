package se.ixdazo.travappen.fragment;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.DecimalFormat;

import se.ixdazo.travappen.model.DoubleOdd;
import se.ixdazo.travappen.model.DoubleOdd$DoubleOddsList;
import se.ixdazo.travappen.model.RaceResult;
import se.ixdazo.travappen.model.RaceResult$RaceResultList;
import se.ixdazo.travappen.utils.TravappenToast;

class DDBetEventResultsFragment$GetDoubleOddsRequestListener implements RequestListener<DoubleOdd$DoubleOddsList> {
        final DDBetEventResultsFragment fragment;

        final Integer mFirstWinningNr;
        final Integer mSecondWinningNr;

        public DDBetEventResultsFragment$GetDoubleOddsRequestListener(DDBetEventResultsFragment fragment, final RaceResult$RaceResultList raceResults) {
            this.fragment = fragment;

            // Winning numbers are taken only when there are exactly two race results. Otherwise
            // both are 0.
            if (raceResults != null && raceResults.size()==2) {

                mFirstWinningNr = ((RaceResult) raceResults.get(0)).winningHorseStartingNumber;
                mSecondWinningNr = ((RaceResult) raceResults.get(1)).winningHorseStartingNumber;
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

        @Override public void onRequestSuccess(DoubleOdd$DoubleOddsList doubleOdds) {

            // An empty list leaves the views unchanged, though the refresh indicator is still
            // completed below.
            if (!doubleOdds.isEmpty()) {
                // keep only the odds for the winning number combination
                ImmutableList<DoubleOdd> filteredOdds = FluentIterable.from(doubleOdds).filter(new Predicate<DoubleOdd>() {
                    @Override
                    public boolean apply(DoubleOdd doubleOdd) {
                        return doubleOdd.getFirstWinningNr() == mFirstWinningNr && doubleOdd.getSecondWinningNr() == mSecondWinningNr;
                    }
                }).toList();

                if( filteredOdds!=null && filteredOdds.size()>0 ){
                    // Written as "first-second", for example 3 and 7 give "3-7". Only the first
                    // matching odds entry is used.
                    fragment.winningNumbersView.setText(String.format("%1$s-%2$s", mFirstWinningNr, mSecondWinningNr));
                    final DecimalFormat oddsFormat = new DecimalFormat("#.00");

                    // The odds are divided by 10 before formatting with two decimals. The "#.00"
                    // pattern prints no leading zero for values below 1.
                    fragment.oddsView.setText(String.valueOf(oddsFormat.format(filteredOdds.get(0).getOdds() / 10f)));
                }
            }
            fragment.pullToRefreshLayout.setRefreshComplete();
        }
    }
