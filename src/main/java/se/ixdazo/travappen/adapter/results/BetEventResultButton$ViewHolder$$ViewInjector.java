package se.ixdazo.travappen.adapter.results;

import android.view.View;

import butterknife.ButterKnife;
import se.ixdazo.travappen.R;

public class BetEventResultButton$ViewHolder$$ViewInjector {

    /**
     * Both ids must exist in the layout. Each view gets its own listener, and both end in the same
     * holder method.
     */
    public static void inject(ButterKnife.Finder finder, final BetEventResultButton$ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reveal, "field 'reveal' and method 'onClick'");
        view.setOnClickListener(new BetEventResultButton$ViewHolder$$ViewInjector$1(target));

        view = finder.findRequiredView(source, R.id.peek_other_games, "method 'onClick'");
        view.setOnClickListener(new BetEventResultButton$ViewHolder$$ViewInjector$2(target));
    }

    /**
     * Nothing to clear, since the holder keeps no view fields.
     */
    public static void reset(BetEventResultButton$ViewHolder target) {
        // There are no views to be reset.
    }
}
