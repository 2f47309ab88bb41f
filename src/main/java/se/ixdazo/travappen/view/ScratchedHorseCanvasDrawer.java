/*
 * Draws a horizontal strike line through the vertical middle of a view, inset by lineOffset pixels
 * at both ends. It uses the scratched-strike colour and the given stroke width.
 */
package se.ixdazo.travappen.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import se.ixdazo.travappen.R;

public class ScratchedHorseCanvasDrawer {
    public static void drawStrikeLine(View view, Canvas canvas, int lineOffset, int lineWidth) {

        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setColor(view.getResources().getColor(R.color.scratched_strike));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        Path path = new Path();

        // Uses the measured size with integer halving: a view 200 wide and 41 high with offset 10
        // gets a line from (10, 20) to (190, 20).
        path.moveTo(lineOffset, view.getMeasuredHeight() / 2);
        path.lineTo(view.getMeasuredWidth() - lineOffset, view.getMeasuredHeight() / 2);

        canvas.drawPath(path, strokePaint);
    }
}
