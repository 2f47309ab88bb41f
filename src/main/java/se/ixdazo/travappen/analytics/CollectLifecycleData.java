/*
 * Ties Adobe lifecycle collection to a host: attachToActivity or attachToFragment adds a UI-less
 * instance of this fragment to the host's fragment manager. Its onResume and onPause then start
 * and pause Config's lifecycle data collection.
 */
package se.ixdazo.travappen.analytics;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.adobe.mobile.Config;

public class CollectLifecycleData extends Fragment  {

    private static String fragmentTag = CollectLifecycleData.class.getName();

    public static final void attachToFragment(Fragment fragment) {
        // Uses the child fragment manager, so collection follows the given fragment's resume and
        // pause rather than the activity's.
        CollectLifecycleData.attachToManager(fragment.getChildFragmentManager());
    }

    public static final void attachToActivity(FragmentActivity activity) {
        CollectLifecycleData.attachToManager(activity.getSupportFragmentManager());
    }

    private static final void attachToManager(FragmentManager manager) {
        // The class name is the tag looked up here. Once the add has been executed, later attach
        // calls on the same manager find the instance and add nothing.
        CollectLifecycleData lifecycle = (CollectLifecycleData) manager.findFragmentByTag(fragmentTag);
        if (lifecycle == null) {
            lifecycle = new CollectLifecycleData();
            manager.beginTransaction().add(lifecycle, fragmentTag).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Config.pauseCollectingLifecycleData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Config.collectLifecycleData();
    }
}
