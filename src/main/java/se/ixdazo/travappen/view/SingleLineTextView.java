/*
 * A single-line TextView that ellipsizes at the end and shrinks its own text to fit. Each measure
 * pass that finds the line truncated lowers the text size by one pixel and measures again.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SingleLineTextView extends TextView {

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public SingleLineTextView(Context context) {
        super(context);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout l = getLayout();

        if (l != null) {
            int lines = l.getLineCount();
            if (lines > 0) {
                // With setSingleLine there is one line, so lines - 1 is 0, and a positive count
                // means characters were cut off.
                int ellipsisCount = l.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {

                    final float textSize = getTextSize();
                    // Example: 16 px text that is truncated becomes 15 px. setTextSize asks for a
                    // new layout, so later passes can shrink the text further while it is still
                    // cut.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);

                    // Measures again with the smaller size so this pass reports dimensions that
                    // match the new text size.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }
}
