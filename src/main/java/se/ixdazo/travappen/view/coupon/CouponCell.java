/*
 * Base text cell for the coupon table rows: each instance sets its own layout parameters, margins,
 * padding, and bold centered text sized from dimension resources.
 */
package se.ixdazo.travappen.view.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import se.ixdazo.travappen.R;

class CouponCell extends TextView {
    private int margin;
    private int padding;

    public CouponCell(Context context) {
        super(context);
        margin = getContext().getResources().getDimensionPixelSize(R.dimen.coupon_cell_margin);
        padding = getContext().getResources().getDimensionPixelSize(R.dimen.coupon_cell_padding);
        // Width 0 with weight 1 makes the cells of one table row split its width equally.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setPadding(padding, padding, padding, padding);
        setTypeface(null, Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.coupon_text_size));
    }

    /**
     * CouponTable widens each cell's touch area by this margin on every side.
     */
    public final int getMargin() {
        return margin;
    }
}
