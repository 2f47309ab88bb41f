/*
 * Supplies a masked results row: getView inflates race_result_masked only when no view is given to
 * reuse and binds no data, so the result list and the position are ignored.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.LayoutInflater;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.RaceResult;

public class BetEventResultHidden extends BetEventResultType {

    public BetEventResultHidden(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public final View getView(RaceResult.RaceResultList result, int position, View convertView) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.race_result_masked, null);
        }
        return convertView;
    }
}
