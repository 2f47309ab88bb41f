/*
 * Stand-in for ActionBar-PullToRefresh's ViewDelegate (library not served): tells whether a
 * pullable view of some class is ready for a pull (x and y are in the view's coordinates).
 */
package uk.co.senab.actionbarpulltorefresh.library.viewdelegates;

import android.view.View;

public interface ViewDelegate {

    boolean isReadyForPull(View view, float x, float y);
}
