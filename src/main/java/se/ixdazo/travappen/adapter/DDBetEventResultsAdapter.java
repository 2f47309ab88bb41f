/*
 * Results adapter whose fully visible rows are drawn by DDBetEventResultItem. The peek button and
 * the hidden rows come from AbstractBetEventResultsAdapter.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import se.ixdazo.travappen.adapter.results.BetEventResultType;
import se.ixdazo.travappen.adapter.results.DDBetEventResultItem;

public class DDBetEventResultsAdapter extends AbstractBetEventResultsAdapter {
    public DDBetEventResultsAdapter(Context ctx, AbstractBetEventResultsAdapter.OnAllResultsVisibleListener listener) {
        super(ctx, listener);
    }

    @Override
    protected final BetEventResultType createResultType(LayoutInflater layoutInflater) {
        return new DDBetEventResultItem(layoutInflater);
    }
}
