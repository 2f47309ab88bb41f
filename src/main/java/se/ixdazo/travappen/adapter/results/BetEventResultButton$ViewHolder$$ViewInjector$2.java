package se.ixdazo.travappen.adapter.results;

import android.view.View;

/**
 * Click handler for the peek-other-games view; it calls the same onRevealClick as the reveal view.
 */
final class BetEventResultButton$ViewHolder$$ViewInjector$2 implements
        View.OnClickListener {

    private BetEventResultButton$ViewHolder holder;

    BetEventResultButton$ViewHolder$$ViewInjector$2(BetEventResultButton$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.onRevealClick();
    }
}
