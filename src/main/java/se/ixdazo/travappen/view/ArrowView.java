/*
 * Fills a triangle spanning the view's full measured size. pointUp picks where the tip goes, and
 * setBackgroundColor picks the fill colour.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ArrowView extends View {
	private Paint paint;
	private boolean pointUp;
	private int fillColor = Color.BLACK;

	public ArrowView(Context context) {
		this(context, null, -1);
		bringToFront();
	}

	public ArrowView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
		bringToFront();
	}

	public ArrowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		bringToFront();

		paint = new Paint();
		paint.setStrokeWidth(2);
		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setAntiAlias(true);
	}

	public final void setPointUp(boolean pointUp) {
		// The new direction shows at the next draw; nothing here requests a redraw.
		this.pointUp = pointUp;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With pointUp false the tip is at top centre; with it true the tip is at bottom centre.
		// For a 20x10 view the first case draws (0,10), (10,0), (20,10).
		if (!pointUp) {
			Path path = new Path();
			path.moveTo(0, getMeasuredHeight());
			path.lineTo(getMeasuredWidth() / 2, 0);
			path.lineTo(getMeasuredWidth(), getMeasuredHeight());
			path.lineTo(0, getMeasuredHeight());
			canvas.drawPath(path, paint);
		}
		else {
			Path path = new Path();
			path.moveTo(0, 0);
			path.lineTo(getMeasuredWidth(), 0);
			path.lineTo(getMeasuredWidth() / 2, getMeasuredHeight());
			path.lineTo(0, 0);
			canvas.drawPath(path, paint);
		}
	}

    @Override
    public void setBackgroundColor(int color) {
        // Changes the arrow's fill colour instead of calling the base method, so the view's own
        // background is left as it was.
        fillColor = color;
        paint.setColor(fillColor);
        invalidate();
    }
}
