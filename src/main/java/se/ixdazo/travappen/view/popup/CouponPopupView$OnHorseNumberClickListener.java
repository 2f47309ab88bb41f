package se.ixdazo.travappen.view.popup;

public interface CouponPopupView$OnHorseNumberClickListener {
    /**
     * Receives the popup's new selection state after each number tap.
     */
    void onSelectionChanged(boolean selected);
}
