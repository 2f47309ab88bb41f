/*
 * Fills a full results row for one race result. getView inflates race_result and attaches a
 * ViewHolder on first use, then takes the holder from the tag on reuse. It writes race number,
 * winning horse, winning value, odds, stake share and scratched horses from result.get(pos).
 * Missing numbers fall back to a converter built from "-".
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
import se.ixdazo.travappen.utils.Utils;

public class BetEventResultItem extends BetEventResultType {

    private static final TextConverter dashConverter = TextConverter.of("-");

    public BetEventResultItem(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public View getView( RaceResult.RaceResultList result, int pos, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.race_result, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag cast requires convertView to have been built by this same getView; a view
            // inflated by another row type would fail the cast.
            holder = (ViewHolder) convertView.getTag();
        }

        RaceResult raceResult = result.get(pos);
        holder.betEventRaceNumber.setText(dashConverter.stringOrDefault(raceResult.betEventRaceNumber));
        holder.winningHorseStartingNumber.setText(dashConverter.stringOrDefault(raceResult.winningHorseStartingNumber));
        holder.winningHorseName.setText(raceResult.winningHorseName);
        holder.winningValue.setText(dashConverter.stringOrDefault(Utils.formatPrice(raceResult.winningValue)));
        // A DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator may be a comma.
        DecimalFormat df = new DecimalFormat("#.00");

        // oddsWin is divided by ten before formatting: 125 gives 12.5, which prints as 12.50. A
        // null odds value goes to the converter default.
        holder.oddsWin.setText(
                dashConverter.stringOrDefault(raceResult.oddsWin == null ? null : df.format(raceResult.oddsWin.floatValue() / 10f)));
        // The %% adds a literal percent sign, so a value of 23 shows as 23%.
        holder.stakeDistributionPercent.setText(String.format("%1$s%%", dashConverter.stringOrDefault(raceResult.stakeDistributionPercent)));

        String scratchedHorses = TextConverter.join(", ", raceResult.scratchedHorsesStartingNumbers, null);
        // The view is enabled when the join produced no text or only "-", and disabled otherwise.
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
        TextView winningValue;
        TextView oddsWin;
        TextView stakeDistributionPercent;
        TextView scratchedHorsesStartingNumbers;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
