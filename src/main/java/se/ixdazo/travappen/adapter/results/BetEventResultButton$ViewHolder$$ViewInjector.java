/*
 * Binds BetEventResultButton.ViewHolder to its layout: inject finds the reveal and
 * peek_other_games views in the inflated source and gives each its own click listener. Both
 * listeners forward the click to the holder's onRevealClick, so either view fires the same peek
 * callback. ButterKnife.inject in the holder's constructor reaches this class by its name.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.View;

import butterknife.ButterKnife;
import se.ixdazo.travappen.R;

public class BetEventResultButton$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final BetEventResultButton.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout lacks the id, so
        // race_result_button must define both reveal and peek_other_games.
        view = finder.findRequiredView(source, R.id.reveal, "field 'reveal' and method 'onClick'");
        view.setOnClickListener(new RevealClickListener(target));

        view = finder.findRequiredView(source, R.id.peek_other_games, "method 'onClick'");
        view.setOnClickListener(new PeekOtherGamesClickListener(target));
    }

    public static void reset(BetEventResultButton.ViewHolder target) {
        // There are no views to be reset.
    }

    static final class PeekOtherGamesClickListener implements
            View.OnClickListener {

        private BetEventResultButton.ViewHolder holder;

        PeekOtherGamesClickListener(BetEventResultButton.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            holder.onRevealClick();
        }
    }

    static final class RevealClickListener implements
            View.OnClickListener {

        private BetEventResultButton.ViewHolder holder;

        RevealClickListener(BetEventResultButton.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void onClick(View view) {
            holder.onRevealClick();
        }
    }
}
