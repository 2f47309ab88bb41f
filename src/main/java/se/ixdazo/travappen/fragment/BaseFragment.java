/*
 * Common base for the app's fragments that ties each one to its hosting BaseActivity. onAttach
 * casts and stores the activity, and the SpiceManager, action bar and title helpers all go through
 * that stored reference, so they work only between attach and detach. The activity's shared
 * SpiceManager is started in onStart if it is not already running and is asked to stop in onStop.
 * onDestroy clears the ButterKnife bindings, and onDetach clears the private child fragment
 * manager.
 */
package se.ixdazo.travappen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.octo.android.robospice.SpiceManager;

import java.lang.reflect.Field;

import se.ixdazo.travappen.activity.BaseActivity;
import se.ixdazo.travappen.analytics.CollectLifecycleData;

public class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    protected String title;

    /**
     * Shows exactly one of the two views: true shows firstView and hides secondView with GONE, and
     * false does the opposite.
     */
    protected void toggleViews(boolean firstViewVisible, View firstView, View secondView){
        firstView.setVisibility(firstViewVisible ? View.VISIBLE : View.GONE);
        secondView.setVisibility(!firstViewVisible ? View.VISIBLE : View.GONE);
    }

    protected final SpiceManager getSpiceManager(){
        return mActivity.getSpiceManager();
    }

    protected final ActionBar getActionBar(){
        return mActivity.getSupportActionBar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrows a failed cast with a message naming the host class, so a host that is not a
            // BaseActivity fails at attach instead of at the first helper call.
            mActivity = (BaseActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getClass() + " must extend " + BaseActivity.class);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CollectLifecycleData.attachToFragment(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Sets the injected view fields back to null so the fragment holds no views after it is
        // destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support library's private child fragment manager once detached
        try {
            // Looks the field up by its private name; if the field is missing or cannot be
            // accessed, the fragment fails with a RuntimeException on detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override public void onStart() {
        super.onStart();
        // The manager belongs to the activity and is shared with sibling fragments, so it is
        // started only when no one has started it yet.
        if(!mActivity.getSpiceManager().isStarted()){
            mActivity.getSpiceManager().start(mActivity);
        }
    }

    @Override public void onStop() {
        if(mActivity.getSpiceManager().isStarted()){
            mActivity.getSpiceManager().shouldStop();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses set title before this point, for example in onCreateView; a null title leaves
        // the current action bar title unchanged.
        if(title!=null) {
            mActivity.setActionBarTitle(title);
        }
    }
}
