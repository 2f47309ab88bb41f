/*
 * Fills the payout section of AbstractPayoutInfoView for a single game. It formats turnover and
 * system count into their value views and writes one label/value row per payout item. Rows beyond
 * the item count are hidden. Null inputs leave the turnover and system text unchanged.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Payout;
import se.ixdazo.travappen.utils.Utils;

public class SinglePayoutInfoView extends AbstractPayoutInfoView {

    public SinglePayoutInfoView(Context context) {
        super(context);
    }

    public SinglePayoutInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final public void setDoubleValue(Double doubleValue) {
        // A null value leaves the previously shown turnover text in place.
        if (doubleValue != null) {
            turnoverValue.setText(Utils.formatPrice(doubleValue));
        }
    }

    @Override
    final public void setIntegerValue(Integer integerValue) {
        if (integerValue != null) {
            systemValue.setText(Utils.formatNumber(integerValue));
        }
    }

    @Override
    final public void setPayouts(Payout.List items) {

        rattHeader.setText(getResources().getString(R.string.payouts_header));

        if (items != null && items.size() > 0) {

            // Each item needs its own row, so at most rowCount items can be shown.
            if (items.size() > rowCount) {
                // Fails before any row is changed, so the existing rows stay as they were.
                throw new RuntimeException("Invalid number of items, MAX=" + rowCount);
            }

            for (int i = 0; i < items.size(); i++) {
                // The label is built from the item's number of corrects through a formatted string
                // resource.
                labelViews.get(i).setText(getResources().getString(R.string.corrects_al, Integer.valueOf(items.get(i).nrOfCorrects)));
                labelViews.get(i).setVisibility(View.VISIBLE);
                valueViews.get(i).setVisibility(View.VISIBLE);

                Double payout = items.get(i).payout;

                // A payout of exactly zero shows as "*" instead of a formatted amount; any other
                // value, including null, goes to Utils.formatPrice.
                if (payout != null && payout.doubleValue() == 0) {
                    valueViews.get(i).setText("*");
                } else {
                    valueViews.get(i).setText(Utils.formatPrice(items.get(i).payout));
                }
            }
        }

        // hide the rows that have no payout
        for (int i = items != null ? items.size() : 0; i < rowCount; i++) {
            // Example: with rowCount 4 and two items, rows 2 and 3 are hidden; with null items,
            // all four are hidden.
            labelViews.get(i).setVisibility(View.GONE);
            valueViews.get(i).setVisibility(View.GONE);
        }
    }
}
