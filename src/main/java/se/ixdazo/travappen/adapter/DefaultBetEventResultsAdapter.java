/*
 * Results adapter whose fully visible rows are drawn by BetEventResultItem. The peek button and
 * the hidden rows come from AbstractBetEventResultsAdapter.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import se.ixdazo.travappen.adapter.results.BetEventResultItem;
import se.ixdazo.travappen.adapter.results.BetEventResultType;

public class DefaultBetEventResultsAdapter extends AbstractBetEventResultsAdapter {


    @Override
    protected final BetEventResultType createResultType(LayoutInflater layoutInflater) {
        // Called from the base constructor, before this class's constructor body runs.
        return new BetEventResultItem(layoutInflater);
    }

    public DefaultBetEventResultsAdapter(Context ctx, AbstractBetEventResultsAdapter.OnAllResultsVisibleListener listener) {
        super(ctx, listener);

    }
}
