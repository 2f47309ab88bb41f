package se.ixdazo.travappen.utils;

import android.view.View;

public class ViewIdGenerator {

    /**
     * A view id that clashes with no other generated id nor with the aapt ids.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
