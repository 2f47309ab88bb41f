/*
 * Each constant pairs ShowcaseFragment with one drawable. createFragment passes that drawable id
 * to the new fragment through its arguments. getAll returns the constants in declaration order,
 * FIRST to FIFTH.
 */
package se.ixdazo.travappen.fragment.fux;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import se.ixdazo.travappen.R;

public enum Fux {
	FIRST(ShowcaseFragment.class, R.drawable.fux_first),
	SECOND(ShowcaseFragment.class, R.drawable.fux_second),
	THIRD(ShowcaseFragment.class, R.drawable.fux_third),
	FOURTH(ShowcaseFragment.class, R.drawable.fux_fourth),
	FIFTH(ShowcaseFragment.class, R.drawable.fux_fifth);

	private final Class<? extends ShowcaseFragment> fragmentClass;
	private final int resId;

	Fux(Class<? extends ShowcaseFragment> fragmentClass, int resId) {
		this.fragmentClass = fragmentClass;
		this.resId = resId;
	}

	public final Fragment createFragment(Context context) {
		Bundle args = new Bundle();
		// The key must match the one ShowcaseFragment reads in onCreateView, or the image id
		// arrives as 0.
		args.putInt("key_res_id", resId);
		return Fragment.instantiate(context, fragmentClass.getName(), args);
	}

	public static Fux[] getAll() {
		return values().clone();
	}
}
