/*
 * Anchored popup window that measures its content before placing it. show tells the context's
 * PopupCleaner, then shows the container invisibly at the top left so that it gets laid out. On
 * the first global layout the listener calls layoutPopup, which records the height, dismisses that
 * window, rebuilds the container and window around the same content and shows it on the chosen
 * side. The anchor's position and size are captured once in the constructor, so the anchor must
 * already be laid out by then. Subclasses can swap the container layout and adjust placement after
 * layoutPopup.
 */
package se.ixdazo.travappen.view.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.view.ArrowView;

/**
 * Popup anchored to a view. It is shown above the anchor when there is room, otherwise below, with
 * an arrow under the anchor's horizontal centre. The anchor's context must implement
 * PopupCleaner, which is told before each show.
 */
public class Popup {

	protected Context context;
	protected View content;
	private View anchor;
	PopupWindow popupWindow;
	private ViewGroup container;
	private PopupCleaner cleaner;

	/**
	 * A value of -1 means no animation style is applied.
	 */
	private int animationStyle = -1;
	/**
	 * Container height from the invisible first layout, used to choose the side.
	 */
	private int contentHeight;

	/**
	 * Screen coordinates in pixels, from getLocationOnScreen.
	 */
	protected int anchorX;
	protected int anchorWidth;
	private int anchorY;
	private int anchorHeight;

	public Popup(View anchor, View content, int animationStyle) {
		this.anchor = anchor;
		this.content = content;
		this.context = anchor.getContext();

		if(!(anchor.getContext() instanceof PopupCleaner)) {
			throw new IllegalArgumentException(anchor.getContext().getClass() + " must implement " + PopupCleaner.class);
		}

		cleaner = (PopupCleaner)anchor.getContext();
		this.animationStyle = animationStyle;

		int[] location = new int[2];
		this.anchor.getLocationOnScreen(location);
		anchorX = location[0];
		anchorY = location[1];
		anchorWidth = this.anchor.getMeasuredWidth();
		anchorHeight = this.anchor.getMeasuredHeight();

		createContainer();
		createPopupWindow();
	}

	protected int getLayoutResId() {
		return R.layout.popup_container_up;
	}

	private void positionArrow(View arrowView) {
		arrowView.setVisibility(View.VISIBLE);

		Resources res = anchor.getContext().getResources();
		int arrowDrawableWidth = res.getDimensionPixelSize(R.dimen.popup_arrow_width);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
		// The left margin centres the arrow on the anchor: anchorX 100, anchorWidth 80 and arrow
		// width 20 give 100 + 40 - 10 = 130.
		params.setMargins((int) (anchorX + (anchorWidth / 2) - (arrowDrawableWidth * 0.5)), 0, 0, 0);
	}

	private void createContainer() {
		LayoutInflater inflater = (LayoutInflater)anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so that the container becomes the window's root; content goes
		// into its popup_container child.
		container = (ViewGroup)inflater.inflate(getLayoutResId(), null);
		((ViewGroup)container.findViewById(R.id.popup_container)).addView(content);

		// A tap anywhere on the container closes the window.
		container.setOnClickListener(new DismissClickListener(this));
	}

	private void createPopupWindow() {
		popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOutsideTouchable(true);
		// A background is set because on older platform versions PopupWindow dismisses on outside
		// touches only when it has one; a new 1x1 ARGB_8888 bitmap is transparent.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(anchor.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		// Not focusable, so the window underneath keeps focus.
		popupWindow.setFocusable(false);
	}

	/**
	 * Called once per show from the layout listener. Removing the listener first stops later
	 * layouts of the old tree from repeating this work.
	 */
	protected void layoutPopup(ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
		contentHeight = container.getHeight(); // the content size available only after layout
		ViewTreeObserver vto = container.getViewTreeObserver();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			vto.removeGlobalOnLayoutListener(layoutListener);
		} else {
			vto.removeOnGlobalLayoutListener(layoutListener);
		}

		// The measuring window is dismissed and content is detached, because a view can have only
		// one parent and createContainer adds content again.
		popupWindow.dismiss();
		((ViewGroup)content.getParent()).removeView(content);

		createContainer();
		createPopupWindow();

		if (this.animationStyle != -1) {
			popupWindow.setAnimationStyle(this.animationStyle);
		}

		// Example: anchorY 600, status bar 50 and content 300 give 250 > 0, so the popup sits
		// above at y = 300; with anchorY 300 the result is -50 and it goes below at anchorY +
		// anchorHeight.
		boolean onTop = anchorY - getStatusBarHeight() - contentHeight > 0;

		if(onTop) {
			container.findViewById(R.id.popup_down_arrow).setVisibility(View.GONE);

			positionArrow(container.findViewById(R.id.popup_up_arrow));
			((ArrowView)container.findViewById(R.id.popup_up_arrow)).setPointUp(true);

			popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, anchorY - contentHeight);

		} else {
			container.findViewById(R.id.popup_up_arrow).setVisibility(View.GONE);

			positionArrow(container.findViewById(R.id.popup_down_arrow));

			popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, anchorY + anchorHeight);
		}
	}

	private int getStatusBarHeight() {
        int statusBarHeight = 0;

        // Looks up the platform status bar dimension by name; an id of 0 means not found, and the
        // height then stays 0.
        int id = anchor.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = anchor.getResources().getDimensionPixelSize(id);
        }
        return statusBarHeight;
	}

	public final void show() {
		// The cleaner is called before this popup appears.
		cleaner.onPopupShow(this);

		// shown invisibly first so the container gets measured; layoutPopup then places it
		container.getViewTreeObserver().addOnGlobalLayoutListener(new PopupViewGlobalLayoutListener(this));
		container.setVisibility(View.INVISIBLE);

		popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, 0);
	}

	public final boolean isShowing() {
        return popupWindow.isShowing();
    }

	/**
	 * Dismisses only the current window, which after layoutPopup is the rebuilt one.
	 */
	public final void dismiss() {
        popupWindow.dismiss();
    }


	public interface PopupCleaner {
	    void onPopupShow(Popup popup);
	}

	static class PopupViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	    private Popup popup;

	    PopupViewGlobalLayoutListener(Popup popup) {
	        this.popup = popup;
	    }

	    @Override
	    public void onGlobalLayout() {
	        popup.layoutPopup(this);
	    }
	}

	static class DismissClickListener implements View.OnClickListener {

	    private Popup popup;

	    DismissClickListener(Popup popup) {
	        this.popup = popup;
	    }

	    @Override
	    public void onClick(View v) {
	        // Closes the window directly, the same as dismiss.
	        popup.popupWindow.dismiss();
	    }
	}
}
