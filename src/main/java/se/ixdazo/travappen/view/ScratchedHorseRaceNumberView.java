/*
 * A TextView that draws its text normally and then strikes it through with
 * ScratchedHorseCanvasDrawer. Each of the three constructors reads the line inset and stroke width
 * from dimension resources once, and every draw pass reuses those values.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import se.ixdazo.travappen.R;

public class ScratchedHorseRaceNumberView extends TextView {

    private int lineOffset;
    private int lineWidth;

    public ScratchedHorseRaceNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions();
    }

    public ScratchedHorseRaceNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public ScratchedHorseRaceNumberView(Context context) {
        super(context);
        initDimensions();
    }

    /**
     * Sizes come back already converted to whole pixels, which is what the drawer expects for the
     * offset and the stroke width.
     */
    private void initDimensions() {
        lineOffset = getResources().getDimensionPixelSize(R.dimen.scratched_line_offset);
        lineWidth = getResources().getDimensionPixelSize(R.dimen.scratched_line_width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the strike line lands on top of it.
        super.onDraw(canvas);

        ScratchedHorseCanvasDrawer.drawStrikeLine(this, canvas, lineOffset, lineWidth);
    }
}
