/*
 * Lays out the landscape coupon: a header with event name, race logo and total price, a
 * CouponTable of races and horses, and a clear button. Callers set the row price, races and event
 * info, then the user data, which is passed on to the table. The table reports each price change
 * back through onPriceChanged, which rewrites the price label. Clearing goes through a
 * confirmation dialog that empties every race's selections, reapplies the user data and starts a
 * sync.
 */
package se.ixdazo.travappen.view.coupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.HashSet;
import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.MyBetActivity;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventDateUtils;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.utils.PriceCalculator;
import se.ixdazo.travappen.utils.Utils;

public class CouponLandscapeView extends LinearLayout implements CouponTable.OnPriceChangedListener {
    View progressBar;
    CouponTable couponTable;
    TextView eventNameLabel;
    ImageView raceLogo;
    TextView priceLabel;

    /**
     * Set by setUserData and read by the clear confirmation.
     */
    MyBetUserData userData;
    // Price of one row, handed to the user data the price is computed from.
    double rowPrice;

    public final void showClearConfirmation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setMessage(getContext().getText(R.string.coupon_clear_confirmation));
        alertDialog.setPositiveButton(getContext().getText(R.string.yes), confirmListener);
        alertDialog.setNegativeButton(getContext().getText(R.string.cancel_button), cancelListener);
        alertDialog.setCancelable(true);
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // getButton is read after show because the dialog creates its buttons only then; the null
        // check covers it returning none.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(getResources().getColor(R.color.abv_red_level9));
        }
    }

    private DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            for (MyBetUserData.RaceUserData raceUserData : userData.races.values()) {
                raceUserData.selectedHorses = new HashSet<Integer>();
            }
            // Reapplying the user data unselects every cell, zeroes the counters and recomputes
            // the price before the emptied selections are synced.
            setUserData(userData);
            MyBetSyncService.startSync(getContext(), userData);
            dialog.dismiss();
        }
    };

    private DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };


    public CouponLandscapeView(Context context) {
        this(context, null);
    }

    public CouponLandscapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = inflate(getContext(), R.layout.coupon_landscape, this);
        // Fields are bound right after inflation, and the table listener is set before any
        // setUserData call, because CouponTable notifies its price listener without a null check.
        ButterKnife.inject(v);
        couponTable.setPriceChangedListener(this);
    }

    public final void updateTotal(double total) {
        // nothing just now.
    }

    public final void showRace(Integer race) {
        couponTable.updateRace(race);
    }

    public final void setRaces(Map<Integer, MyBetActivity.RaceData> races) {
        couponTable.setRaces(races);
    }

    /**
     * The logo is only replaced when an icon id is found; otherwise the previous image stays.
     */
    public final void setEventInfo(BettingEventInfo eventInfo) {
        eventNameLabel.setText(eventInfo.betEvent.getTrackName() + " " + BettingEventDateUtils.formatEventDate(eventInfo));
        Integer logoId = BettingEvent.getIconId(eventInfo.betEvent.eventType.atgCode);
        if (logoId != null) {
            raceLogo.setImageResource(logoId);
        }
    }

    public final void setRowPrice(double rowPrice) {
        this.rowPrice = rowPrice;
    }

    /**
     * Copies the current rowPrice into the user data, so setRowPrice must come first; a later
     * setRowPrice reaches the user data only on the next setUserData.
     */
    public final void setUserData(MyBetUserData userData) {
        this.userData = userData;
        userData.rowPrice = rowPrice;
        couponTable.setUserData(userData);
    }

    public final View getProgressBar() {
        return progressBar;
    }

    public final CouponTable getCouponTable() {
        return couponTable;
    }

    /**
     * Shows the system count and formatted amount in one string; requestLayout lets the label
     * resize to the new text.
     */
    @Override
    public final void onPriceChanged(PriceCalculator.Price price) {
        priceLabel.setText(getResources().getString(R.string.systems_count_and_total_price, price.getCount(), Utils.formatPrice(price.getAmount())));
        priceLabel.requestLayout();
    }
}
