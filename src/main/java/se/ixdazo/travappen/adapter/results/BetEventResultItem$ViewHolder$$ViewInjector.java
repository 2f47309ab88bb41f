/*
 * Looks up the seven text views of the race_result layout and stores them in a
 * BetEventResultItem.ViewHolder, so getView can fill them without searching again. reset clears
 * the same fields. ButterKnife.inject in the holder's constructor reaches this class by its name.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import se.ixdazo.travappen.R;

public class BetEventResultItem$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, BetEventResultItem.ViewHolder target, Object source) {
        View view;
        // Each findRequiredView fails with its description if the id is missing, and the cast
        // fails if the view is not a TextView, so the layout must define all seven ids as
        // TextViews.
        view = finder.findRequiredView(source, R.id.result_winning_horse_startnumber, "field 'winningHorseStartingNumber'");
        target.winningHorseStartingNumber = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_betEventRace_number, "field 'betEventRaceNumber'");
        target.betEventRaceNumber = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_winning_horse_name, "field 'winningHorseName'");
        target.winningHorseName = (TextView) view;

        // The result_number_of_winners view is stored as winningValue, the field that
        // BetEventResultItem fills with the formatted winning value.
        view = finder.findRequiredView(source, R.id.result_number_of_winners, "field 'winningValue'");
        target.winningValue = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_game_winner_odds, "field 'oddsWin'");
        target.oddsWin = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_game_winner_stake_distribution, "field 'stakeDistributionPercent'");
        target.stakeDistributionPercent = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_game_winner_scratched, "field 'scratchedHorsesStartingNumbers'");
        target.scratchedHorsesStartingNumbers = (TextView) view;
    }

    public static void reset(BetEventResultItem.ViewHolder target) {
        target.winningHorseStartingNumber = null;
        target.betEventRaceNumber = null;
        target.winningHorseName = null;
        target.winningValue = null;
        target.oddsWin = null;
        target.stakeDistributionPercent = null;
        target.scratchedHorsesStartingNumbers = null;
    }
}
