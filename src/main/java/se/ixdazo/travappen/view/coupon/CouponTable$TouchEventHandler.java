package se.ixdazo.travappen.view.coupon;

/**
 * Holds the table whose touch state dispatchTouchEvent reads and updates.
 */
class CouponTable$TouchEventHandler {
    final CouponTable table;

    CouponTable$TouchEventHandler(CouponTable table) {
        this.table = table;
    }
}
