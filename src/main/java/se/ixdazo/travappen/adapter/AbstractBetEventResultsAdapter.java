/*
 * List adapter that reveals race results one row at a time. The first visibleCount rows are shown
 * in full, the next row is a peek button, and every later row is shown as hidden. A subclass
 * supplies the full-result row renderer through createResultType, and the constructor stores the
 * three renderers in the order of view types 0, 1 and 2. Tapping the peek button reveals one more
 * result and notifies the listener once all results are visible.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import se.ixdazo.travappen.adapter.results.BetEventResultButton;
import se.ixdazo.travappen.adapter.results.BetEventResultHidden;
import se.ixdazo.travappen.adapter.results.BetEventResultType;
import se.ixdazo.travappen.adapter.results.IBetEventResultType;
import se.ixdazo.travappen.model.RaceResult;

public abstract class AbstractBetEventResultsAdapter extends BaseAdapter implements BetEventResultButton.OnPeekClickListener {


    public final int getVisibleCount() {
        return visibleCount;
    }

    /**
     * Clamps the limit to the result count: with 5 results, a limit of 8 gives 5, and with no
     * results set it gives 0. setResults does not touch visibleCount, so call this after it.
     */
    public final void setVisibleLimit(int visibleLimit) {
        if (results != null) {
            int size = results.size();
            this.visibleCount = size < visibleLimit ? size : visibleLimit;
        } else {
            this.visibleCount = 0;
        }
    }

    protected abstract BetEventResultType createResultType(LayoutInflater layoutInflater);

    private RaceResult.RaceResultList results;
    /**
     * Index in this list equals the value returned by getItemViewType.
     */
    private List<IBetEventResultType> resultTypes = new ArrayList<>();

    private int visibleCount = 0;

    private final OnAllResultsVisibleListener allResultsListener;

    public AbstractBetEventResultsAdapter(Context ctx, OnAllResultsVisibleListener listener) {
        super();

        allResultsListener = listener;

        // createResultType runs inside this constructor, before the subclass constructor body, so
        // it cannot rely on fields the subclass sets there.
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        resultTypes.add(createResultType(inflater));

        final BetEventResultButton peekButton = new BetEventResultButton(inflater);
        peekButton.setOnPeekClickListener(this);
        resultTypes.add(peekButton);

        resultTypes.add(new BetEventResultHidden(inflater));


    }

    public final void setResults(RaceResult.RaceResultList results) {
        this.results = results;
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final void onPeekClick() {
        // Requires results to be set. Does nothing once all results are visible. With 3 results
        // and visibleCount 2, a click raises it to 3 and fires onAllResultsVisible once.
        if (visibleCount < results.size()) {
            visibleCount += 1;
            notifyDataSetChanged();
            if (visibleCount == results.size()) {
                allResultsListener.onAllResultsVisible();
            }
        }
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int i) {
        return results.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // Visible results first, then the peek button, then the hidden results
    @Override
    public int getItemViewType(int position) {
        // When visibleCount equals the result count, no position gets type 1, so the peek button
        // disappears.
        if (position < visibleCount) {
            return 0;
        } else if (position == visibleCount) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return resultTypes.get(getItemViewType(i)).getView(results, i, view);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public interface OnAllResultsVisibleListener {
            void onAllResultsVisible();
        }
}
