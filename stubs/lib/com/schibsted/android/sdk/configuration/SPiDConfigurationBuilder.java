/*
 * Stand-in for the SPiD SDK's SPiDConfigurationBuilder (library not served): takes only the app's
 * context.
 */
package com.schibsted.android.sdk.configuration;

import android.content.Context;

public class SPiDConfigurationBuilder {

    private Context context;

    public SPiDConfigurationBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SPiDConfiguration build() {
        return new SPiDConfiguration(context);
    }
}
