/*
 * Counter cell at the end of a race row; count is package visible so CouponTable can reset or
 * decrement it directly.
 */
package se.ixdazo.travappen.view.coupon;

import android.content.Context;
import android.graphics.Color;

class AmountOfSelectedHorsesView extends CouponCell {
    int count = 0;

    AmountOfSelectedHorsesView(Context context) {
        super(context);
        setText(String.valueOf(count));
        setTextColor(Color.BLACK);
        setPadding(0, 0, 0, 0);
    }

    final void increment() {
        ++count;
        setText(String.valueOf(count));
    }
}
