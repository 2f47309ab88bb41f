/*
 * Supplies a results-list row that only shows a button. getView inflates race_result_button for a
 * new row and tags it with a ViewHolder. The holder's injected click handlers call onRevealClick,
 * which passes the click to the listener stored on the owning BetEventResultButton.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.RaceResult;

@SuppressWarnings("FieldCanBeLocal")
public class BetEventResultButton extends BetEventResultType {

    /**
     * Read at click time, not at inflation, so a listener set after the rows are built still
     * receives clicks; while it is null, a click throws a NullPointerException.
     */
    OnPeekClickListener listener;

    public BetEventResultButton(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public final View getView(RaceResult.RaceResultList result, int position, View convertView) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.race_result_button, null);
            convertView.setTag(new ViewHolder(this, convertView));
        }
        return convertView;
    }

    public final void setOnPeekClickListener(OnPeekClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static class ViewHolder {
        private BetEventResultButton button;

        public ViewHolder(BetEventResultButton button, View view) {
            this.button = button;
            ButterKnife.inject(this, view);
        }

        public final void onRevealClick() {
            button.listener.onPeekClick();
        }
    }

    public interface OnPeekClickListener {

        void onPeekClick();
    }
}
