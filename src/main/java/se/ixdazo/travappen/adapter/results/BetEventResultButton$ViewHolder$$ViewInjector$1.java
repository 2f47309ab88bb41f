package se.ixdazo.travappen.adapter.results;

import android.view.View;

/**
 * Click handler for the reveal view; it forwards to the holder's onRevealClick.
 */
final class BetEventResultButton$ViewHolder$$ViewInjector$1 implements
        View.OnClickListener {

    private BetEventResultButton$ViewHolder holder;

    BetEventResultButton$ViewHolder$$ViewInjector$1(BetEventResultButton$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.onRevealClick();
    }
}
