/*
 * Coupon cell that only displays a row number as white text on the row number background, with no
 * click handling or state.
 */
package se.ixdazo.travappen.view.coupon;

import android.content.Context;
import android.graphics.Color;

import se.ixdazo.travappen.R;

class RowNumberCell extends CouponCell {

    public RowNumberCell(Context context, int rowNumber) {
        super(context);
        setText(String.valueOf(rowNumber));
        setBackgroundResource(R.drawable.coupon_rownumber);
        setTextColor(Color.WHITE);
    }
}
