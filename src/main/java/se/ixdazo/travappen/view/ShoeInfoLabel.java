/*
 * A TextView that shows a short label and draws zero, one or two thin vertical lines behind it,
 * chosen by a state string. initView fills a map from each of five state keys to a LineDrawer.
 * setState picks the key, and onDraw looks up that drawer and runs it before the text is painted.
 * The lines sit at a quarter and three quarters of the width. Their height matches the text bounds
 * measured at construction, centred vertically.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.common.collect.Maps;

import java.util.Map;

import se.ixdazo.travappen.R;

public class ShoeInfoLabel extends TextView {

     /**
      * Must always be one of the keys registered in initView, because onDraw uses it directly as
      * the map key.
      */
     private String state = "UNKNOWN";
     private Rect textBounds;
     Paint strokePaint;

    interface LineDrawer {
        void draw(Canvas canvas);
    }

    private Map<String, LineDrawer> drawers = Maps.newHashMap();

    public ShoeInfoLabel(Context context) {
        super(context);
        initView();
    }

    public ShoeInfoLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShoeInfoLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


     private void initView() {

         setText("CC");

         strokePaint = new Paint();
         strokePaint.setStrokeWidth(1);
         strokePaint.setColor(getResources().getColor(R.color.shoe_info_stroke));
         strokePaint.setStyle(Paint.Style.STROKE);
         strokePaint.setAntiAlias(true);

         textBounds = new Rect();
         // Bounds are measured once with the paint's text size at construction, so the line height
         // does not follow later text size changes.
         getPaint().getTextBounds("CC", 0, 2, textBounds);

         drawers.put("BOTH_ON", new LineDrawer() {
             @Override
             public void draw(Canvas canvas) {
                 // no lines to draw
             }
         });
         drawers.put("BOTH_OFF", new LineDrawer() {
             @Override
             public void draw(Canvas canvas) {

                 Path pathLeft = new Path();
                 // A quarter of the measured width in integer division: a width of 50 gives x =
                 // 12.
                 pathLeft.moveTo(getMeasuredWidth() / 4, getLineTop());
                 pathLeft.lineTo(getMeasuredWidth() / 4, getLineBottom());

                 canvas.drawPath(pathLeft,strokePaint);

                 Path pathRight = new Path();
                 pathRight.moveTo(getMeasuredWidth() * 3 / 4, getLineTop());
                 pathRight.lineTo(getMeasuredWidth() * 3 / 4, getLineBottom());

                 canvas.drawPath(pathRight,strokePaint);
             }
         });
         drawers.put("FRONT_ON", new LineDrawer() {
             @Override
             public void draw(Canvas canvas) {

                 // Only the right-hand line is drawn for this state; BACK_ON below draws only the
                 // left-hand one.
                 Path pathRight = new Path();
                 pathRight.moveTo(getMeasuredWidth() * 3 / 4, getLineTop());
                 pathRight.lineTo(getMeasuredWidth() * 3 / 4, getLineBottom());

                 canvas.drawPath(pathRight,strokePaint);

             }
         });
         drawers.put("BACK_ON", new LineDrawer() {
             @Override
             public void draw(Canvas canvas) {

                 Path pathLeft = new Path();
                 pathLeft.moveTo(getMeasuredWidth() / 4, getLineTop());
                 pathLeft.lineTo(getMeasuredWidth() / 4, getLineBottom());

                 canvas.drawPath(pathLeft,strokePaint);
             }
         });
         drawers.put("UNKNOWN", new LineDrawer() {
             @Override
             public void draw(Canvas canvas) {
                 // no lines to draw
             }
         });

    }

    /**
     * Centres the text height in the view: height 41 and text height 12 give (41 - 12) / 2 = 14 as
     * the top, and getLineBottom gives 26.
     */
    final int getLineTop() {
        return (getMeasuredHeight() - textBounds.height()) / 2;
    }

    final int getLineBottom() {
        return (getMeasuredHeight() - textBounds.height()) / 2 + textBounds.height();
    }

     /**
      * Only UNKNOWN replaces the text, with "- -". Other states keep whatever text is already set,
      * and the caller must trigger a redraw for the new lines to appear.
      */
     public final void setState(String state) {

         this.state = state;

         if (state.equals("UNKNOWN")) {
             setText("- -");
         }
     }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lines are drawn before super.onDraw so the text is painted over them.
        drawers.get(state).draw(canvas);
        super.onDraw(canvas);
    }
}
