package se.ixdazo.travappen.adapter.results;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Text views of one DD row, a subset of the full result row's fields.
 */
public class DDBetEventResultItem$ViewHolder {
    TextView winningHorseStartingNumber;
    TextView betEventRaceNumber;
    TextView winningHorseName;
    TextView oddsWin;
    TextView scratchedHorsesStartingNumbers;

    public DDBetEventResultItem$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
