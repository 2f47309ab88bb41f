/*
 * Fills a race result row in the race_result_dd layout, showing race number, winning horse, odds
 * and scratched horses but no winning value or stake share. It extends BetEventResultItem but
 * replaces getView entirely. It declares its own ViewHolder, which hides the parent's nested
 * class, so the holders of the two types are not interchangeable.
 */
package se.ixdazo.travappen.adapter.results;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.DecimalFormat;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.RaceResult;
import se.ixdazo.travappen.utils.TextConverter;

public class DDBetEventResultItem extends BetEventResultItem {

    private static final TextConverter dashConverter = TextConverter.of("-");

    public DDBetEventResultItem(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public final View getView( RaceResult.RaceResultList result, int pos, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.race_result_dd, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast targets this class's ViewHolder, so convertView must come from this
            // getView, not from a full result row.
            holder = (ViewHolder) convertView.getTag();
        }

        RaceResult raceResult = result.get(pos);
        holder.betEventRaceNumber.setText(dashConverter.stringOrDefault(raceResult.betEventRaceNumber));
        holder.winningHorseStartingNumber.setText(dashConverter.stringOrDefault(raceResult.winningHorseStartingNumber));
        holder.winningHorseName.setText(raceResult.winningHorseName);
        DecimalFormat df = new DecimalFormat("#.00");
        holder.oddsWin.setText(
                dashConverter.stringOrDefault(raceResult.oddsWin == null ? null : df.format(raceResult.oddsWin.floatValue() / 10f)));
        String scratchedHorses = TextConverter.join(", ", raceResult.scratchedHorsesStartingNumbers, null);
        // Same rule as the full row: enabled when the join produced no text or only "-", disabled
        // otherwise.
        if (TextUtils.isEmpty(scratchedHorses) || "-".equals(scratchedHorses)) {
            holder.scratchedHorsesStartingNumbers.setEnabled(true);
        } else {
            holder.scratchedHorsesStartingNumbers.setEnabled(false);
        }
        holder.scratchedHorsesStartingNumbers.setText(scratchedHorses);

        return convertView;
    }

    public static class ViewHolder {
        TextView winningHorseStartingNumber;
        TextView betEventRaceNumber;
        TextView winningHorseName;
        TextView oddsWin;
        TextView scratchedHorsesStartingNumbers;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
