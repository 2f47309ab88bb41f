/*
 * Shows one BettingEventsGroupView per betting event group and reuses recycled rows. setGroups
 * copies the given list and refreshes the list. The expanded flag decides whether each group view
 * shows today's best bet. setExpanded does not refresh, so the flag takes effect as rows are next
 * bound.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.common.collect.Lists;

import java.util.List;

import se.ixdazo.travappen.model.BettingEventsGroup;
import se.ixdazo.travappen.view.BettingEventView;
import se.ixdazo.travappen.view.BettingEventsGroupView;

public class BettingEventGroupsListAdapter extends BaseAdapter {

    private List<BettingEventsGroup> groups = Lists.newArrayList();
    private BettingEventView.BettingEventClickListener clickListener;
    private Context context;
    private boolean expanded = false;

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public final void setGroups(List<BettingEventsGroup> groups) {
        this.groups = Lists.newArrayList(groups);
        notifyDataSetChanged();
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    public BettingEventGroupsListAdapter(BettingEventView.BettingEventClickListener clickListener, Context context) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item id is 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        BettingEventsGroup group = groups.get(i);

        // A recycled view can be cast because this adapter only ever creates
        // BettingEventsGroupView rows.
        BettingEventsGroupView view = convertView == null ? new BettingEventsGroupView(clickListener, context) : (BettingEventsGroupView) convertView;
        // Set on every bind so recycled rows pick up the current expanded flag.
        view.setShowTodaysBestBet(expanded);
        view.bindGroup(context, group);

        return view;

    }
}
