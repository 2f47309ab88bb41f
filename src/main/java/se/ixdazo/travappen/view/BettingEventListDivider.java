/*
 * A plain View whose onDraw draws three lines with fully transparent paints. Each line starts and
 * ends at the origin because gradientHalfHeight is 0, so its own drawing leaves the canvas
 * unchanged and only what the base View draws, such as a background, appears.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BettingEventListDivider extends View {
	public BettingEventListDivider(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.TRANSPARENT);

		int gradientHalfHeight = 0;

		Paint borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.TRANSPARENT);

		canvas.drawLine(0, 0, 0, gradientHalfHeight, borderPaint);
		canvas.drawLine(0, 0, 0, 0, paint);
		canvas.drawLine(0, 0, 0, gradientHalfHeight, borderPaint);
	}
}
