package se.ixdazo.travappen.adapter.results;

import android.view.LayoutInflater;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.RaceResult$RaceResultList;

@SuppressWarnings("FieldCanBeLocal")
public class BetEventResultButton extends BetEventResultType {

    BetEventResultButton$OnPeekClickListener listener;

    public BetEventResultButton(LayoutInflater inflater) {
        super(inflater);
    }

    /**
     * Inflates the row only when nothing is recycled; a recycled view comes back unchanged,
     * because its holder already wires clicks to this instance.
     */
    @Override
    public final View getView(RaceResult$RaceResultList result, int postion, View convertView) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.race_result_button, null);
            convertView.setTag(new BetEventResultButton$ViewHolder(this, convertView));
        } else {
            convertView.getTag();
        }
        return convertView;
    }

    /**
     * The holder reads this field when a click happens, so a listener set after rows exist still
     * receives clicks.
     */
    public final void setOnPeekClickListener(BetEventResultButton$OnPeekClickListener listener) {
        this.listener = listener;
    }
}
