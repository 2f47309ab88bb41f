package se.ixdazo.travappen.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.utils.PriceCalculator;
import se.ixdazo.travappen.utils.Utils;
import se.ixdazo.travappen.utils.ViewIdGenerator;

/**
 * Custom view for tabs and stake stats
 */
public class RacesNavBarView extends LinearLayout implements View.OnClickListener {

    /**
     * Callback interface for tab selection events
     */
    public static interface RacesBarListener {
        void onTabSelected(int pos);
    }

    /**
     * Margin for buttons
     */
    private int margin;

    /**
     * Layout parameters for tabs
     */
    private LinearLayout.LayoutParams buttonParams;

    /**
     * Layout parameters for stats
     */
    private LinearLayout.LayoutParams statsParams;

    /**
     * Text size for stats text
     */
    private int statsTextSize;

    /**
     * Height of stat labels
     */
    private int statsHeight;

    /**
     * Should stats be show
     */
    private boolean showStats;

    /**
     * Listener callback
     */
    private RacesBarListener listener = null;

    /**
     * List of tab ids
     */
    private int[] resourceIds = null;

    /**
     * Labels for tabs
     */
    private CharSequence[] labels = null;

    /**
     * Buttons indexed by id
     */
    private Map<Integer, RadioButton> buttons = new HashMap<Integer, RadioButton>();

    /**
     * Views for counters indexed by id
     */
    private Map<Integer, TextView> counters = new HashMap<Integer, TextView>();

    /**
     * Counts indexed by id
     */
    private Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

    /**
     * Current stake
     */
    private double stake = 0;

    private PriceCalculator.Price price = PriceCalculator.computePrice(0, null);

    private ColorStateList textColors;

    // --- views --- 
    RadioGroup allTabs;

    LinearLayout stats;

    TextView statsSummary;

    /**
     * Show stake price
     *
     * @param price a price object
     */
    private void showPrice(PriceCalculator.Price price) {
        statsSummary
            .setText(String.format(getResources().getString(R.string.systems_count_and_total_price), price.getCount(), Utils.formatPrice(price.getAmount())));
    }

    /**
     * Construct view
     *
     * @param context
     * @param attrs
     */
    public RacesNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);

        // Attaching to this view places the layout's children inside it, so the injection on the
        // next line can find them under rootView.
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.races_navbar_view, this, true);

        // Must run before anything below, because populateTabs, selectTab and showPrice all use
        // allTabs, stats and statsSummary.
        ButterKnife.inject(rootView);

        // get attributes from xml
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ids, 0, 0);

        // Attributes are read by position in R.styleable.ids, so reordering that styleable changes
        // which value each read returns.
        this.labels = a.getTextArray(0);

        // 0 means no id array was given; tabs then fall back to their index as id.
        int tabsId = a.getResourceId(1, 0);
        if (tabsId != 0) {
            resourceIds = getResources().getIntArray(tabsId);
        }

        // -1 means no tab is preselected.
        int initialTab = a.getInteger(2, -1);

        showStats = a.getBoolean(3, false);

        int horizontalPadding = a.getDimensionPixelSize(4, 40);
        int verticalPadding = a.getDimensionPixelSize(5, 40);
        margin = a.getDimensionPixelSize(6, 2);

        int topTextSize = a.getDimensionPixelSize(7, 20);
        statsTextSize = a.getDimensionPixelSize(8, getContext().getResources().getDimensionPixelSize(R.dimen.races_navbar_stats_text_size));
        statsHeight = a.getDimensionPixelSize(10, 20);

        int statsMargins = a.getDimensionPixelSize(9, 3);

        // Every read from the typed array has to happen before this recycle.
        a.recycle();

        // text colors for the tab buttons
        try {
            XmlResourceParser xml = getResources().getXml(R.drawable.races_navbar_tab_text);
            textColors = ColorStateList.createFromXml(getResources(), xml);
            xml.close();
        } catch (Exception e) {
            textColors = null;
        }

        // set layout params for tab buttons
        buttonParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
        buttonParams.setMargins(margin, margin, margin, margin);

        // set layout params for stats
        statsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statsHeight, 1);
        // Stats cells get the tab margin plus statsMargins on each side; with margin 2 and
        // statsMargins 3 the left and right margins are 5 and the top and bottom 3.
        statsParams.setMargins(margin + statsMargins, statsMargins, margin + statsMargins, statsMargins);

        // create tabs
        if (labels != null) {
            // Without labels in XML no tabs exist until setLabels is called.
            populateTabs();
        }

        // select a tab if defined
        if (initialTab != -1) {
            // The listener is still null during construction, so this selection notifies no one.
            selectTab(initialTab, true);
        }

        // hide stats?
        if (!showStats) {
            // populateTabs created no stat items when showStats is false, so only the containers
            // need hiding.
            statsSummary.setVisibility(View.GONE);
            stats.setVisibility(View.GONE);
        }

        // Gives the summary a zero price before the first refreshStats.
        showPrice(price);
    }

    /**
     * Create tabs and stats
     */
    private void populateTabs() {
        buttons.clear();
        counters.clear();

        allTabs.removeAllViews();
        stats.removeAllViews();

        for (int i = 0; i < labels.length; i++) {
            // A tab's id is its position unless resourceIds covers that index; resourceIds {10}
            // with three labels gives ids 10, 1 and 2.
            int id = i;

            // one id for each tab
            if (resourceIds != null && i < resourceIds.length) {
                id = resourceIds[i];
            }

            // create view for all tabs
            RadioButton button = (RadioButton) View.inflate(getContext(), R.layout.races_navbar_tab, null);
            button.setLayoutParams(buttonParams);
            // The generated view id lets the RadioGroup track the checked button; the tab id that
            // callbacks see lives in the tag.
            button.setId(ViewIdGenerator.generateViewId());
            button.setTag(Integer.valueOf(id));
            button.setBackgroundResource(R.drawable.races_navbar_tab_bg);
            button.setTextColor(textColors);
            button.setTypeface(button.getTypeface(), Typeface.BOLD);
            button.setGravity(Gravity.CENTER);
            button.setButtonDrawable(R.drawable.races_navbar_tab_button);
            button.setText(labels[i]);

            button.setOnClickListener(this);
            allTabs.addView(button, buttonParams);
            // A repeated id replaces the earlier button in the map, but both buttons stay in the
            // group.
            buttons.put(Integer.valueOf(id), button);

            // stats views
            if (showStats) {
                TextView statItem = (TextView) View.inflate(getContext(), R.layout.races_navbar_stat_item, null);
                statItem.setLayoutParams(statsParams);
                statItem.setBackgroundResource(R.drawable.races_navbar_stat_bg);
                statItem.setTextColor(ColorStateList.valueOf(Color.BLACK));
                statItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, statsTextSize);
                statItem.setTypeface(statItem.getTypeface(), Typeface.BOLD);
                statItem.setGravity(Gravity.CENTER);
                statItem.setText("0");

                stats.addView(statItem);

                counters.put(Integer.valueOf(id), statItem);
            }
        }
    }

    /**
     * Only this method updates the counters and the price; setStake and setCount alone change
     * nothing on screen. Tabs with no count show 0.
     */
    public final void refreshStats() {

        for (Integer i : buttons.keySet()) {
            Integer count = counts.get(i);
            if (count == null) {
                count = new Integer(0);
            }

            TextView stat = counters.get(i);
            if (stat != null) {
                stat.setText(count + "");
            }
        }

        // Every stored count goes into the price, including counts for ids that have no tab.
        price = PriceCalculator.computePrice(stake, new ArrayList<Integer>(counts.values()));
        showPrice(price);
    }

    /**
     * Set stake for this bet.
     * 
     * @param stake
     */
    public final void setStake(double stake) {
        this.stake = stake;
    }

    /**
     * Select a tab programmatically
     * 
     * @param id a valid tab id
     */
    public final void selectTab(int id) {
        selectTab(id, true);
    }

    /**
     * Select a tab programmatically
     * 
     * @param id a valid tab id
     */
    public final void selectTab(int id, boolean sync) {
        // Unknown ids are ignored.
        RadioButton button = buttons.get(Integer.valueOf(id));
        if (button != null) {
            button.setChecked(true);

            if (sync) {
                // setChecked does not call the click listener, so sync calls onClick to report the
                // tab.
                onClick(button);
            }
        }
    }

    /**
     * Set number of selected horses/rows for this tab/track
     * 
     * @param id a valid track id
     * @param count number of horses/rows
     */
    public final void setCount(Integer id, int count) {
        // Shown only after the next refreshStats.
        counts.put(id, Integer.valueOf(count));
    }

    /**
     * Set listener for this view
     * 
     * @param listener listener for various events
     */
    public final void setListener(RacesBarListener listener) {
        this.listener = listener;
    }

    /**
     * Set ids for tabs
     * 
     * @param resourceIds a array of ids
     */
    public final void setResourceIds(int[] resourceIds) {
        // Takes effect when populateTabs next runs, for example through setLabels.
        this.resourceIds = resourceIds;
    }

    /**
     * Set label for tab
     * 
     * @param labels
     *            label to be displayed
     */
    public final void setLabels(CharSequence[] labels) {
        this.labels = labels;
        // Rebuilds every tab and counter view; stored counts are kept.
        populateTabs();
    }

    /**
     * Reflects the last refreshStats, not a stake set since then.
     */
    public final double getTotalAmount() {
        return price.getAmount();
    }

    /**
     * Retrieve a view
     * 
     * @param pos position
     * @return a view for the number on this position
     */
    public final View getTabView(int pos) {
        // pos is the position in the group, not a tab id; an out-of-range position returns null.
        return allTabs.getChildAt(pos);
    }

    public final int getBetCount() {
        return price.getCount();
    }

    /**
     * Get number of tabs
     * 
     * @return number of tabs
     */
    public final int getTabCount() {
        return allTabs.getChildCount();
    }

    /**
     * React to click
     * 
     * @param view the clicked tab
     */
    @Override
    public void onClick(View view) {
        Integer id = (Integer) view.getTag();

        if (id != null) {
            if (listener != null) {
                listener.onTabSelected(id.intValue());
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only the tab buttons change state; the stat views are left as they are.
        for (Integer i : buttons.keySet()) {
            RadioButton button = buttons.get(i);
            button.setEnabled(enabled);
        }
    }
}
