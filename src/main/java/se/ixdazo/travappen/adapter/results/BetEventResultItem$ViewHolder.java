package se.ixdazo.travappen.adapter.results;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Text views of one result row. They are bound once in the constructor and reused while the row is
 * recycled.
 */
public class BetEventResultItem$ViewHolder {
    TextView winningHorseStartingNumber;
    TextView betEventRaceNumber;
    TextView winningHorseName;
    TextView winningValue;
    TextView oddsWin;
    TextView stakeDistributionPercent;
    TextView scratchedHorsesStartingNumbers;

    public BetEventResultItem$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
