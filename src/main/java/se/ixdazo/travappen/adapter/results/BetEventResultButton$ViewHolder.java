package se.ixdazo.travappen.adapter.results;

import android.view.View;

import butterknife.ButterKnife;

@SuppressWarnings("FieldCanBeLocal")
public class BetEventResultButton$ViewHolder {
    private BetEventResultButton button;

    public BetEventResultButton$ViewHolder(BetEventResultButton button, View view) {
        this.button = button;
        ButterKnife.inject(this, view);
    }

    /**
     * Both clickable views of the row end up here.
     */
    public final void onRevealClick() {
        button.listener.onPeekClick();
    }
}
