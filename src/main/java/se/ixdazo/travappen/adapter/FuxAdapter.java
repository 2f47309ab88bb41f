/*
 * Pager adapter with one page for each entry of Fux.getAll(), and each page's fragment is created
 * by its entry for the activity. getCount and getItem both read Fux.getAll(), so page positions
 * follow that array's order.
 */
package se.ixdazo.travappen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import se.ixdazo.travappen.fragment.fux.Fux;

public class FuxAdapter extends FragmentPagerAdapter {

    private final FragmentActivity activity;

    public FuxAdapter(final FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Fux.getAll().length;
    }

    @Override
    public Fragment getItem(int position) {
        return Fux.getAll()[position].createFragment(activity);
    }
}
