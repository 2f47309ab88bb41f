/*
 * Draws the coupon as a table with one row per race, sorted by race number and padded to eight
 * rows; each row holds a race number cell, horse cells padded to fifteen, and a selected count
 * cell. setRaces builds the rows, and setUserData and updateRace re-mark the stored selections and
 * recount. Each change ends in a price computed from the user data and passed to the price
 * listener. Touches never reach the cells: dispatchTouchEvent hit-tests them itself, and the cells
 * are given this table as their selection listener.
 */
package se.ixdazo.travappen.view.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.ixdazo.travappen.activity.MyBetActivity;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.utils.PriceCalculator;

public class CouponTable extends TableLayout implements HorseCell.OnHorseSelectionChangedListener {

    private Map<Integer, MyBetActivity.RaceData> races = Maps.newHashMap();

    /**
     * Horse cells per built row, in ascending race order; updateRace reads row raceNumber - 1, so
     * race numbers are expected to run from 1 without gaps.
     */
    private ArrayList<ArrayList<HorseCell>> cellRows;
    private Map<Integer, AmountOfSelectedHorsesView> selectedCounters = Maps.newHashMap();
    private MyBetUserData userData;
    private OnPriceChangedListener priceListener;
    /**
     * Every horse cell, padding ones included, in row order; the touch hit-test scans it front to
     * back.
     */
    private List<HorseCell> cells = Lists.newLinkedList();

    private static final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            1.0f);

    public CouponTable(Context context) {
        super(context);
    }

    public CouponTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copies the set into a list sorted ascending; for example, compare(2, 5) gives -3, so 2 sorts
     * first.
     */
    private List<Integer> sortedRaceNumbers(Set<Integer> raceNumbers) {
        List<Integer> selectedRaceNumbers = Lists.newArrayList(raceNumbers);
        Collections.sort(selectedRaceNumbers, new Comparator<Integer>() {
            @Override
            public int compare(Integer i1, Integer i2) {
                return (i1 - i2);
            }
        });
        return selectedRaceNumbers;
    }

    private void notifyPriceChanged() {
        priceListener.onPriceChanged(PriceCalculator.calculatePrice(userData));
    }

    /**
     * Child raceNumber - 1 is taken as the race's row, and its counter is zeroed and then counted
     * up once per stored starting number. Child 0 is the race number cell, so starting number n
     * selects the n-th cell after it.
     */
    private void refreshSelectionCount(int raceNumber) {
        ViewGroup raceRow = (ViewGroup) getChildAt(raceNumber - 1);
        MyBetUserData.RaceUserData raceUserData = userData.races.get(raceNumber);
        AmountOfSelectedHorsesView amountCell = selectedCounters.get(raceNumber);
        amountCell.count = 0;
        amountCell.setText(String.valueOf(0));
        for (Integer i : raceUserData.selectedHorses) {
            ((HorseCell) raceRow.getChildAt(i)).select();
            selectedCounters.get(raceNumber).increment();
        }
    }

    /**
     * Horse cells take indexes 0 to horseCount - 1 and padding cells take horseCount + 1 to 15. A
     * race of 12 horses therefore gets 12 + 3 = 15 cells, and a race of 15 or more gets no
     * padding.
     */
    private void addRaceCells(ViewGroup row, int raceNumber) {
        ArrayList<HorseCell> rowArray = Lists.newArrayList();
        for (int i = 0; i < races.get(raceNumber).horseCount(); i++) {
            HorseCell cell = new HorseCell(getContext(), races.get(raceNumber).getHorse(i), raceNumber, i, this);
            row.addView(cell, row.getChildCount());
            cells.add(cell);
            rowArray.add(cell);
        }

        // Add empty cells to maintain alignment
        for (int i = races.get(raceNumber).horseCount() + 1; i <= 15; i++) {
            HorseCell cell = new HorseCell(getContext(), null, raceNumber, i, this);
            row.addView(cell, row.getChildCount());
            cells.add(cell);
            rowArray.add(cell);
        }
        cellRows.add(rowArray);
    }

    /**
     * Rebinds the race's horses onto the existing cells and clears their selection;
     * refreshSelectionCount then marks the stored selections again and recounts. Padding cells are
     * left untouched.
     */
    public final void updateRace(Integer raceNumber) {
        MyBetActivity.RaceData raceData = races.get(raceNumber);
        for (int i = 0; i < raceData.horseCount(); i++) {
            Horse horse = raceData.getHorse(i);
            cellRows.get(raceNumber - 1).get(i).setHorse(horse).unselect();
        }
        refreshSelectionCount(raceNumber);
        View row = getChildAt(raceNumber - 1);
        row.invalidate();
    }

    /**
     * Rebuilds every row after clearing the views and the cell list. A real row holds the race
     * number cell, the horse cells and the counter cell in that order, which
     * refreshSelectionCount's child indexes depend on. With 5 races, 3 invisible rows follow.
     */
    public final void setRaces(Map<Integer, MyBetActivity.RaceData> races) {
        cellRows = new ArrayList<ArrayList<HorseCell>>(races.size());
        this.races = races;

        List<Integer> raceNumbers = sortedRaceNumbers(races.keySet());
        removeAllViews();
        cells.clear();
        for (int raceIndex = 0; raceIndex < raceNumbers.size(); raceIndex++) {
            int raceNumber = raceNumbers.get(raceIndex);
            TableRow raceRow = new TableRow(getContext());
            raceRow.setLayoutParams(rowParams);

            // Add race number cell.
            raceRow.addView(new RowNumberCell(getContext(), raceNumber), raceRow.getChildCount());

            // Add horse cells.
            addRaceCells(raceRow, raceNumber);

            // Add selection count cell.
            AmountOfSelectedHorsesView selectionCount = new AmountOfSelectedHorsesView(getContext());
            selectedCounters.put(raceNumber, selectionCount);
            raceRow.addView(selectionCount, raceRow.getChildCount());

            addView(raceRow, getChildCount());
        }

        // Add empty rows to maintain the same layout independent of number of races.
        for (int raceIndex = raceNumbers.size(); raceIndex < 8; raceIndex++) {
            TableRow emptyRow = new TableRow(getContext());
            emptyRow.setLayoutParams(rowParams);

            RowNumberCell emptyCell = new RowNumberCell(getContext(), -1);
            emptyCell.setVisibility(View.INVISIBLE);
            emptyRow.addView(emptyCell);

            addView(emptyRow, getChildCount());
        }
    }

    /**
     * Ignored while the user data has no races. The horse's starting number, not its cell index,
     * is added or removed, the counter moves by one, and then a sync starts and the price is
     * recomputed.
     */
    @Override
    public final void onHorseSelectionChanged(Horse horse, boolean isSelected, int raceNumber) {
        if (userData.races.size() > 0) {
            if (isSelected) {
                userData.races.get(raceNumber).selectedHorses.add((int) horse.getStartingNr());
                selectedCounters.get(raceNumber).increment();
            } else {
                userData.races.get(raceNumber).selectedHorses.remove((int) horse.getStartingNr());
                AmountOfSelectedHorsesView amountCell = selectedCounters.get(raceNumber);
                amountCell.count--;
                amountCell.setText(String.valueOf(amountCell.count));

            }
            MyBetSyncService.startSync(getContext(), userData);
            notifyPriceChanged();
        }
    }

    /**
     * Once cells exist, all are unselected and each race in the user data is re-marked in
     * ascending order. The price is recomputed even before any rows exist, so the price listener
     * must already be set.
     */
    public final void setUserData(MyBetUserData userData) {
        this.userData = userData;
        if (!cells.isEmpty()) {
            for (HorseCell c : cells) {
                c.unselect();
            }

            List<Integer> raceNumbers = sortedRaceNumbers(userData.races.keySet());

            for (Integer raceNumber : raceNumbers) {
                refreshSelectionCount(raceNumber);
            }
        }

        notifyPriceChanged();
    }

    public final void setPriceChangedListener(OnPriceChangedListener listener) {
        priceListener = listener;
    }

    /**
     * actionUpCount numbers gestures; it goes up on every ACTION_UP or ACTION_CANCEL. A cell's
     * position records the gesture in which it was last toggled.
     */
    private int actionUpCount = 0;
    /**
     * Cell handled by the latest hit; its stored gesture number tells whether it was handled in
     * the current gesture.
     */
    private HorseCell lastTouchedCell;

    private TouchEventHandler touchHandler = new TouchEventHandler(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        TouchEventHandler h = touchHandler;
        // ACTION_UP and ACTION_CANCEL only advance the gesture number. Every other action is
        // hit-tested.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            h.table.actionUpCount++;
        } else {
            // Raw screen coordinates are tested against each cell's rectangle grown by its margin,
            // and cells without a horse are skipped. For example, a 50 by 40 cell at 100,200 with
            // margin 4 accepts x from 96 to 154 and y from 196 to 244.
            HorseCell hit = null;
            for (HorseCell cell : h.table.cells) {
                int margin = cell.getMargin();
                if (!cell.hasHorse()) {
                    continue;
                }
                float x = ev.getRawX();
                float y = ev.getRawY();

                int[] location = new int[2];
                cell.getLocationOnScreen(location);

                int left = location[0] - margin;
                int top = location[1] - margin;
                int right = left + (cell.getWidth() + margin * 2);
                int bottom = top + (cell.getHeight() + margin * 2);
                if (x < left || x > right || y < top || y > bottom) {
                    continue;
                }

                // Find a touched cell that is not a duplicate event
                if (cell != h.table.lastTouchedCell ||
                        (cell == h.table.lastTouchedCell && cell.getPosition() != h.table.actionUpCount)) {
                    // The first match in list order wins, but the last touched cell is passed over
                    // once it carries the current gesture number.
                    hit = cell;
                    break;
                }
            }

            if (hit != null) {

                // Only an active previous cell is acted on, and the action depends on whether its
                // gesture number equals the current one.
                if (h.table.lastTouchedCell != null && h.table.lastTouchedCell.getPosition() == h.table.actionUpCount && h.table.lastTouchedCell.isActive()) {
                    // Last cell was touched in the same gesture - toggle it.
                    h.table.lastTouchedCell.toggle();
                } else if (h.table.lastTouchedCell != null && h.table.lastTouchedCell.getPosition() != h.table.actionUpCount && h.table.lastTouchedCell.isActive()) {
                    // Last cell belongs to an earlier gesture - dismiss its popup.
                    h.table.lastTouchedCell.dismissPopup();
                }

                // A press, or any event over an inactive cell, toggles the hit and stamps it with
                // the current gesture number; a later event over an active cell shows its popup
                // instead.
                if (ev.getAction() == MotionEvent.ACTION_DOWN || !hit.isActive()) {
                    hit.toggle();
                    hit.setPosition(h.table.actionUpCount);
                } else {
                    hit.showPopup();
                }

                // Returning true consumes the event; events that hit nothing, and every ACTION_UP
                // or ACTION_CANCEL, return false.
                h.table.lastTouchedCell = hit;
                return true;
            }
        }
        return false;
    }

    /**
     * Holds only the table it was made for, so h.table in dispatchTouchEvent is this same table.
     */
    static class TouchEventHandler {
        final CouponTable table;

        TouchEventHandler(CouponTable table) {
            this.table = table;
        }
    }

    public interface OnPriceChangedListener {
        void onPriceChanged(PriceCalculator.Price price);
    }
}
