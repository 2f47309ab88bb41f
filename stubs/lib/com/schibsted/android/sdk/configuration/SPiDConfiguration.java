/*
 * Stand-in for the SPiD SDK's SPiDConfiguration (library not served): holds only the app's
 * context, in whose storage SPiDClient keeps the session.
 */
package com.schibsted.android.sdk.configuration;

import android.content.Context;

public class SPiDConfiguration {

    private final Context context;

    SPiDConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
