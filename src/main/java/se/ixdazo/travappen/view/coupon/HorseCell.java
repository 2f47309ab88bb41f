/*
 * Coupon grid cell for one horse slot. It shows the starting number, or the slot number as a
 * placeholder when no horse is set, and toggles selection on tap. A tap flips the selected state,
 * restyles the cell, reports the change with the row to the OnHorseSelectionChangedListener, and
 * opens or closes a WrappedContentPopup holding a CouponPopupView. The cell is also that popup's
 * OnHorseNumberClickListener, so a tap on the number inside the popup comes back through
 * onSelectionChanged and updates the cell and the listener the same way. Scratched horses get a
 * diagonal strike line and never reach the listener.
 */
package se.ixdazo.travappen.view.coupon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.view.ScratchedHorseCanvasDrawer;
import se.ixdazo.travappen.view.popup.CouponPopupView;
import se.ixdazo.travappen.view.popup.WrappedContentPopup;

class HorseCell extends CouponCell implements View.OnClickListener, CouponPopupView.OnHorseNumberClickListener {

    /**
     * Passed to the listener as its raceNumber argument.
     */
    private final int row;
    /**
     * Shown as the placeholder text when no horse is set.
     */
    private final int number;
    private OnHorseSelectionChangedListener listener;

    private Horse horse;
    private boolean selected = false;

    private WrappedContentPopup popup = null;

    /**
     * Strike line insets in pixels, read once from dimension resources.
     */
    private int offsetX, offsetY;
    /**
     * Stays -1 until setPosition is called; nothing in this class reads it besides getPosition.
     */
    private int position = -1;

    HorseCell(Context context, Horse horse, int row, int number,
                     OnHorseSelectionChangedListener listener) {
        super(context);
        this.row = row;
        this.number = number;
        this.horse = horse;
        this.listener = listener;

        offsetX = getResources().getDimensionPixelSize(R.dimen.coupon_diagonal_strikeline_offsetX);
        offsetY = getResources().getDimensionPixelSize(R.dimen.coupon_diagonal_strikeline_offsetY);

        setHorse(horse);
    }

    /**
     * Restyles the cell for the given horse and returns this for chaining. A click listener is
     * attached only when horse is non-null, so a cell constructed with a null horse gets none from
     * here.
     */
    public final HorseCell setHorse(Horse horse) {
        this.horse = horse;

        // Set content
        if (horse != null) {
            setOnClickListener(this);
            setTextColor(Color.BLACK);

            setText(String.valueOf(horse.getStartingNr()));

            if (horse.isScratched()) {
                setBackgroundResource(R.drawable.coupon_horse_scratched);
            } else {
                setBackgroundResource(R.drawable.coupon_horse_selector);
            }

        } else {
            setTextColor(getResources().getColor(R.color.coupon_placeholder_text));

            setText(String.valueOf(number));

            setBackgroundResource(R.drawable.coupon_horse_placeholder);
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn after super.onDraw, so the strike line lies over the background and the number.
        if(horse != null && horse.isScratched()) {
            ScratchedHorseCanvasDrawer.drawStrikeLine(this, canvas, offsetX, offsetY);
        }
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Called when the number inside the popup is tapped. The flag is stored for every horse, but
     * only a non-scratched horse is restyled and reported; the popup stays open.
     */
    @Override
    public final void onSelectionChanged(boolean selected) {
        this.selected = selected;
        if (!horse.isScratched()) {
            if (selected) {
                select();
                listener.onHorseSelectionChanged(horse, true, row);
            } else {
                unselect();
                listener.onHorseSelectionChanged(horse, false, row);
            }
        }
    }

    public final boolean hasHorse() {
        return horse != null;
    }

    public final boolean isActive() {
        return selected;
    }

    /**
     * Runs on each tap of the cell. A scratched horse still flips its flag and opens or closes the
     * popup, but select and unselect leave its look alone and the listener is not told.
     */
    final void toggle() {
        if (selected) {
            unselect();
            if (!horse.isScratched()) {
                listener.onHorseSelectionChanged(horse, false, row);
            }
            dismissPopup();
        } else {
            select();
            if (!horse.isScratched()) {
                listener.onHorseSelectionChanged(horse, true, row);
            }
            showPopup();
        }
    }

    /**
     * For a null or scratched horse only the flag changes; the drawable and text colour stay as
     * setHorse left them.
     */
    final void unselect() {
        if (horse != null && !horse.isScratched()) {
            setBackgroundResource(R.drawable.coupon_horse_selector);
            setTextColor(Color.BLACK);
        }
        selected = false;
    }

    /**
     * Same rule as unselect: the look changes only for a non-scratched horse, while the flag is
     * always set.
     */
    final void select() {
        if (horse != null && !horse.isScratched()) {
            setBackgroundResource(R.drawable.coupon_horse_selected);
            setTextColor(Color.WHITE);
        }
        selected = true;
    }

    /**
     * Each call builds a new popup and replaces the field, so dismissPopup reaches only the most
     * recent one.
     */
    final void showPopup() {
        CouponPopupView popupContent = new CouponPopupView(getContext(), horse, this);
        popup = new WrappedContentPopup(this, popupContent, R.style.PopupAnimationBottomTop);
        popup.show();
    }

    final void dismissPopup() {
        // popup stays null until showPopup has run once.
        if (popup != null) {
            popup.dismiss();
        }
    }

    public final int getPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    interface OnHorseSelectionChangedListener {
        /**
         * isSelected is the new selection state. raceNumber is the race number the cell was built
         * with.
         */
        void onHorseSelectionChanged(Horse horse, boolean isSelected, int raceNumber);
    }
}
