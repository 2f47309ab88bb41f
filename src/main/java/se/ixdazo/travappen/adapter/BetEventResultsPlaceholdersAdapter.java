/*
 * Fills a list with empty placeholder rows, one per race still waiting for a result. The row count
 * is the only state; setCount clamps it and triggers a redraw. Items are null and each id is its
 * position.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import se.ixdazo.travappen.R;

/**
 * One row for each race that has no result yet. The rows carry no data.
 */
public class BetEventResultsPlaceholdersAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts at zero, so the list is empty until setCount is called.
     */
    private int count = 0;

    public BetEventResultsPlaceholdersAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * A negative count shows no rows.
     */
    public final void setCount(int count) {
        this.count = Math.max(count, 0);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is returned as it is, since rows hold no data and need no rebinding.
        if (view == null) {
            view = inflater.inflate(R.layout.race_result_placeholder, viewGroup, false);
        }
        return view;
    }
}
