/*
 * Feeds a sticky-header list of horses. While the header is shown, row 0 wraps listParent and the
 * other rows are horses shifted down by one. With the header hidden, rows map straight onto horses
 * and drag handles appear. The sticky header itself comes from RacesNavBarSticky, chosen by the
 * parent the list asks for. The comments map, keyed by horse id, marks horses that have a comment
 * and feeds a toggling comments popup. Every notifyDataSetChanged closes that popup.
 */
package se.ixdazo.travappen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.utils.ViewGroupUtils;
import se.ixdazo.travappen.view.RacesNavBarSticky;
import se.ixdazo.travappen.view.SimpleHorseView;
import se.ixdazo.travappen.view.popup.HorseCommentsPopupView;
import se.ixdazo.travappen.view.popup.Popup;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

public class HorsesAdapter extends ArrayAdapter implements SimpleHorseView.CommentsListener, StickyListHeadersAdapter {

    /**
     * Indexes here are one less than adapter positions while the header is shown.
     */
    private List<Horse> horses = new ArrayList<>();
    private int padding;
    private Context context;
    /**
     * Null means no horse is drawn as selected.
     */
    private Set<Integer> selectedStartingNrs;
    /**
     * Kept by reference from setData, not copied.
     */
    private Map<Long, String> comments = new HashMap<>();
    private SimpleHorseView.HorseListener horseListener;
    private boolean headerHidden = false;
    /**
     * At most one popup is open at a time; null when none is open.
     */
    private Popup commentsPopup = null;
    private RacesNavBarSticky stickyHeaders = null;
    private ViewGroup listParent = null;

    public HorsesAdapter(Context context, int res) {
        super(context, R.layout.simple_horse_item);
        this.context = context;
        padding = context.getResources().getDimensionPixelOffset(R.dimen.simple_horse_margin_side);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The same header views are wrapped again on every call, so the view is detached from its old
     * container first, because a view can have only one parent.
     */
    private LinearLayout wrapWithPadding(View view, int padding) {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(padding, 0, padding, 0);
        ViewGroupUtils.removeFromParent(view);
        container.addView(view);
        return container;
    }

    /**
     * Appends a spacer as tall as the side margin below the content and returns the same
     * container.
     */
    private LinearLayout addBottomSpacer(LinearLayout container) {
        LinearLayout spacer = new LinearLayout(context);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        spacer.setPadding(0, 0, 0, padding);
        spacer.setOrientation(LinearLayout.VERTICAL);
        spacer.setBackgroundResource(R.drawable.transparent_bg);
        container.addView(spacer);
        return container;
    }

    private void dismissPopup() {
        if(commentsPopup != null) {
            commentsPopup.dismiss();
            commentsPopup = null;
        }
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A WrapperView parent gets wrappedHeader and the list view itself gets listHeader; any
        // other parent throws. stickyHeaders must be set first.
        if(parent instanceof WrapperView) {
            return addBottomSpacer(wrapWithPadding(stickyHeaders.wrappedHeader, 0));
        } else if(parent instanceof StickyListHeadersListView) {
            return addBottomSpacer(wrapWithPadding(stickyHeaders.listHeader, 0));
        } else {
            throw new RuntimeException("Unexpected parent !");
        }
    }

    @Override
    public final long getHeaderId(int position) {
        // One header id for every position gives a single sticky header for the whole list.
        return 0;
    }

    // Position 0 is the header row unless the header is hidden
    public final Horse getHorse(int position) {
        // With the header shown, position 3 maps to horses index 2; position 0 is the header and
        // has no horse.
        return horses.get(headerHidden ? position : position - 1);
    }

    public final void setListParent(ViewGroup listParent) {
        this.listParent = listParent;
    }

    public final void setData(List<Horse> horses, Map<Long, String> comments) {
        this.horses = Lists.newArrayList(horses);
        this.comments = comments;
        notifyDataSetChanged();
    }

    public final void setSelectedNrs(Set<Integer> selectedStartingNrs) {
        this.selectedStartingNrs = selectedStartingNrs;
    }

    public final void removeHorse(Horse horse) {
        // Does not refresh the list; the caller has to call notifyDataSetChanged.
        this.horses.remove(horse);
    }

    public final void insertHorse(Horse horse, int position) {
        // Uses the same shift as getHorse: with the header shown, position 1 inserts at the front.
        // Does not refresh the list.
        this.horses.add(headerHidden ? position : position - 1, horse);
    }

    @Override
    public void clear() {
        horses.clear();
        notifyDataSetChanged();
    }

    @Override
    public void insert(Object object, int index) {
        // Routes ArrayAdapter's insert and remove to the horses list, which is what getCount and
        // getView read.
        insertHorse((Horse) object, index);
    }

    @Override
    public void remove(Object object) {
        removeHorse((Horse) object);
    }

    @Override
    public int getCount() {
        // Five horses give six rows while the header is shown, and five when it is hidden.
        return headerHidden ? horses.size() : horses.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return getHorse(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if(headerHidden) {
            return 1;
        }
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        dismissPopup();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(position);

        switch(viewType) {
            case 0:
                // Builds a new container each time and moves listParent into it; the recycled view
                // is not reused.
                return wrapWithPadding(listParent, 0);
            case 1:
                // A fresh SimpleHorseView is built for every call.
                Horse horse = horses.get(headerHidden ? position : position - 1);
                String comment = comments.get(horse.getHorseId());
                SimpleHorseView horseView = new SimpleHorseView(context, horse, comment != null);
                horseView.setHorseListener(horseListener);
                horseView.setCommentsListener(this);
                // Matches on the starting number narrowed to int. Only true is ever set, which
                // works because each view is new.
                boolean horseSelected = selectedStartingNrs != null && selectedStartingNrs.contains((int) horse.getStartingNr());
                if (horseSelected) {
                    horseView.setSelected(true);
                }
                // Drag handles appear only while the header is hidden.
                horseView.setDragVisible(headerHidden);
                return wrapWithPadding(horseView, padding);
            default:
                throw new RuntimeException("Unexpected view type !");
        }
    }

    @Override
    public final void onCommentsRequested(final Horse horse, View selectedHorse) {
        // Acts as a toggle: a tap while a popup is open only closes it, and the next tap opens the
        // popup for the tapped horse.
        if (commentsPopup != null) {
            dismissPopup();
        } else {
            String comment = HorsesAdapter.this.comments.get(horse.getHorseId());
            commentsPopup = new Popup(selectedHorse, new HorseCommentsPopupView(HorsesAdapter.this.getContext(), horse, comment), R.style.PopupAnimationGrow);
            commentsPopup.show();
        }
    }

    public final void setStickyHeaders(RacesNavBarSticky stickyHeaders) {
        this.stickyHeaders = stickyHeaders;
    }

    public final void setHorseListener(SimpleHorseView.HorseListener horseListener) {
        this.horseListener = horseListener;
    }

    public final void setHeaderHidden(boolean headerHidden) {
        this.headerHidden = headerHidden;
        // Refreshes because hiding the header changes both the row count and the position-to-horse
        // mapping.
        notifyDataSetChanged();
    }
}
