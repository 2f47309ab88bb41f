/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (library not served): a downward drag
 * that starts on a pullable child ready for pull calls the refresh listener and shows an
 * indeterminate progress bar at the top until setRefreshComplete().
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

/**
 * A refresh starts as soon as a drag goes further below its down point than the touch slop: with a
 * slop of 16 pixels, a 17-pixel drag starts it. Nothing is shown while pulling. The library
 * instead shows a header over the action bar that fills as the user pulls, and it refreshes only
 * after a longer pull.
 */
public class PullToRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private int[] pullableIds = new int[0];
    private Map<Class<?>, ViewDelegate> delegates = Collections.emptyMap();
    private OnRefreshListener listener;
    private ProgressBar progressBar;
    private boolean refreshing;
    private View pulledView;
    private float initialY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setPullable(int[] ids, Map<Class<?>, ViewDelegate> delegates, OnRefreshListener listener) {
        this.pullableIds = ids;
        this.delegates = delegates;
        this.listener = listener;
    }

    public void setRefreshComplete() {
        refreshing = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onPullEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onPullEvent(event);
        return pulledView != null || super.onTouchEvent(event);
    }

    /**
     * Returns true once the drag has started a refresh.
     */
    private boolean onPullEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                pulledView = isEnabled() && !refreshing ? findReadyView(event.getX(), initialY) : null;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (pulledView == null || event.getY() - initialY <= touchSlop) {
                    return false;
                }
                View view = pulledView;
                pulledView = null;
                startRefresh();
                if (listener != null) {
                    listener.onRefreshStarted(view);
                }
                return true;
            default:
                pulledView = null;
                return false;
        }
    }

    private View findReadyView(float x, float y) {
        int[] origin = new int[2];
        int[] location = new int[2];
        getLocationInWindow(origin);
        for (int id : pullableIds) {
            View child = findViewById(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            child.getLocationInWindow(location);
            float childX = x + origin[0] - location[0];
            float childY = y + origin[1] - location[1];
            if (childX >= 0 && childY >= 0 && childX < child.getWidth() && childY < child.getHeight()
                    && isReadyForPull(child, childX, childY)) {
                return child;
            }
        }
        return null;
    }

    private boolean isReadyForPull(View child, float x, float y) {
        for (Map.Entry<Class<?>, ViewDelegate> entry : delegates.entrySet()) {
            if (entry.getKey().isInstance(child)) {
                return entry.getValue().isReadyForPull(child, x, y);
            }
        }
        return !child.canScrollVertically(-1);
    }

    private void startRefresh() {
        refreshing = true;
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(true);
            addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.bringToFront();
    }
}
