/*
 * Fills the total payout box of a payout info view with a system count, a turnover price, and one
 * label and value row per payout, up to rowCount rows inherited from the base view.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Payout;
import se.ixdazo.travappen.utils.Utils;

public class TotalPayoutInfoView extends AbstractPayoutInfoView {


    public TotalPayoutInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalPayoutInfoView(Context context) {
        super(context);
    }

    @Override
    public final void setIntegerValue(Integer integerValue) {
        // Null leaves the previous text in place.
        if (integerValue != null) {
            super.systemValue.setText(Utils.formatNumber(integerValue));
        }
    }

    @Override
    public final void setDoubleValue(Double doubleValue) {
        if (doubleValue != null) {
            super.turnoverValue.setText(Utils.formatPrice(doubleValue));
        }
    }

    @Override
    public final void setPayouts(Payout.List payouts) {
        // A null or empty list returns before touching any row, so the rows shown before stay as
        // they were.
        if (payouts == null || payouts.size() <= 0)
            return;

        // For example, with rowCount 4, five payouts throw, while three fill rows 0 to 2 and hide
        // row 3.
        if (payouts.size() > rowCount) {
            throw new RuntimeException("Invalid number of items, MAX=" + rowCount);
        }

        for (int i = 0; i < payouts.size(); i++) {
            super.labelViews.get(i).setText(getResources().getString(R.string.corrects_al, payouts.get(i).nrOfCorrects));
            super.valueViews.get(i).setText(Utils.formatPrice(payouts.get(i).totalPayout));
            super.labelViews.get(i).setVisibility(View.VISIBLE);
            super.valueViews.get(i).setVisibility(View.VISIBLE);
        }

        // Rows hidden here are shown again once a later list fills them.
        for (int i = payouts.size(); i < rowCount; i++) { // payouts.size() may be < rowCount
            super.labelViews.get(i).setVisibility(View.GONE);
            super.valueViews.get(i).setVisibility(View.GONE);
        }
    }
}
