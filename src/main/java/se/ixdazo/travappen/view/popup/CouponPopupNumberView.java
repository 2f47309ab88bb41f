/*
 * Number label for the coupon popup that draws a diagonal strike line over itself when its horse
 * is scratched. All three constructors read the strike line offsets from dimension resources.
 * setHorse must be called before the view is first drawn, because onDraw reads the horse.
 */
package se.ixdazo.travappen.view.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.view.ScratchedHorseCanvasDrawer;

public class CouponPopupNumberView extends TextView {

	private Horse horse;
	private int offsetX, offsetY;

	public CouponPopupNumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CouponPopupNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CouponPopupNumberView(Context context) {
		super(context);
		init();
	}

	private void init() {
		offsetX = getResources().getDimensionPixelSize(R.dimen.coupon_diagonal_strikeline_offsetX);
		offsetY = getResources().getDimensionPixelSize(R.dimen.coupon_diagonal_strikeline_offsetY);
	}

	public final void setHorse(Horse horse) {
		this.horse = horse;
	}

	@Override
	protected void onDraw(Canvas canvas) {
        // The strike line is drawn after the text so that it covers it.
        super.onDraw(canvas);

        if(horse.isScratched()) {
        	ScratchedHorseCanvasDrawer.drawStrikeLine(this, canvas, offsetX, offsetY);
        }
    }
}
