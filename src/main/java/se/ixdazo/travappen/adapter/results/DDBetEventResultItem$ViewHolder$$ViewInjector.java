/*
 * Looks up the five text views of the race_result_dd layout into a
 * DDBetEventResultItem.ViewHolder, and reset clears them again. It uses the same ids as the full
 * row's injector but has no winning value or stake distribution views, so race_result_dd needs
 * only these five. findRequiredView fails with the given description if one of them is missing.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import se.ixdazo.travappen.R;

public class DDBetEventResultItem$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, DDBetEventResultItem.ViewHolder target, Object source) {
        View view;
        // Each result is cast to TextView, so each of these ids must name a TextView in the
        // layout.
        view = finder.findRequiredView(source, R.id.result_winning_horse_startnumber, "field 'winningHorseStartingNumber'");
        target.winningHorseStartingNumber = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_betEventRace_number, "field 'betEventRaceNumber'");
        target.betEventRaceNumber = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_winning_horse_name, "field 'winningHorseName'");
        target.winningHorseName = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_game_winner_odds, "field 'oddsWin'");
        target.oddsWin = (TextView) view;

        view = finder.findRequiredView(source, R.id.result_game_winner_scratched, "field 'scratchedHorsesStartingNumbers'");
        target.scratchedHorsesStartingNumbers = (TextView) view;
    }

    public static void reset(DDBetEventResultItem.ViewHolder target) {
        target.winningHorseStartingNumber = null;
        target.betEventRaceNumber = null;
        target.winningHorseName = null;
        target.oddsWin = null;
        target.scratchedHorsesStartingNumbers = null;
    }
}
