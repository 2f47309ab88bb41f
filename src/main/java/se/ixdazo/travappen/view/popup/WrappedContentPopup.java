/*
 * Popup variant that uses a wrapped-content container and centres its content horizontally under
 * the anchor after the base class has placed the window. Screen width comes from the activity's
 * visible display frame, so the anchor's context must be an Activity as well as a PopupCleaner.
 */
package se.ixdazo.travappen.view.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import se.ixdazo.travappen.R;

public class WrappedContentPopup extends Popup{

	private int screenWidth;

	public WrappedContentPopup(View anchor, View content, int animationStyle) {
		super(anchor, content, animationStyle);
		Rect frame = new Rect();
		((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		screenWidth = frame.width();

	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.popup_container_wrapped_content;
	}

	@Override
	protected final void layoutPopup(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
		super.layoutPopup(layoutListener);

		// Read right after the re-show, so it holds the width from the content's last completed
		// layout.
		int contentWidth = content.getWidth();
		// True when centring would not run past the left edge: anchorX 300, anchorWidth 60 and
		// content 200 give a centre of 330 > 100.
		boolean alignToLeftIfPossible = anchorX + (anchorWidth / 2) > (contentWidth / 2);

		if(alignToLeftIfPossible) {
			// With screen width 720, 330 + 100 = 430 < 720, so the left margin becomes 230;
			// otherwise the content is pushed flush to the right edge. When the first test fails,
			// the margin stays as the layout gives it.
			boolean withinBounds = anchorX + (anchorWidth / 2) + (contentWidth / 2) < screenWidth;
			if(withinBounds) {
				((LinearLayout.LayoutParams) content.getLayoutParams()).setMargins(anchorX + (anchorWidth / 2) - (contentWidth / 2), 0, 0, 0);
			} else {
				((LinearLayout.LayoutParams) content.getLayoutParams()).setMargins(screenWidth - contentWidth, 0, 0, 0);
			}
		}
	}
}
