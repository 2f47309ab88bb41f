/*
 * Stand-in for ActionBar-PullToRefresh's ActionBarPullToRefresh (library not served): the setup
 * builder of a PullToRefreshLayout. The refreshing state is drawn in the layout itself, not in the
 * action bar.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public final class ActionBarPullToRefresh {

    public static SetupWizard from(Activity activity) {
        return new SetupWizard();
    }

    public static class SetupWizard {

        private ViewGroup viewGroup;
        private int[] pullableIds = new int[0];
        private OnRefreshListener listener;
        private final Map<Class<?>, ViewDelegate> delegates = new HashMap<Class<?>, ViewDelegate>();

        /**
         * On setup, the group's children move into the layout and the layout fills the group.
         */
        public SetupWizard insertLayoutInto(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        public SetupWizard theseChildrenArePullable(int... ids) {
            pullableIds = ids;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        public SetupWizard useViewDelegate(Class<?> viewClass, ViewDelegate delegate) {
            delegates.put(viewClass, delegate);
            return this;
        }

        public void setup(PullToRefreshLayout layout) {
            if (viewGroup != null) {
                while (viewGroup.getChildCount() > 0) {
                    View child = viewGroup.getChildAt(0);
                    viewGroup.removeViewAt(0);
                    layout.addView(child);
                }
                viewGroup.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layout.setPullable(pullableIds, delegates, listener);
        }
    }
}
