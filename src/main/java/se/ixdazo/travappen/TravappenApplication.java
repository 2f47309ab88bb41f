package se.ixdazo.travappen;

import android.app.Application;

import com.adobe.mobile.Config;
import com.schibsted.android.sdk.SPiDClient;
import com.schibsted.android.sdk.configuration.SPiDConfigurationBuilder;

/**
 * Sets the libraries going when the app's process starts: Adobe gets the app's context, and SPiD
 * takes up the session it keeps on the device.
 */
public class TravappenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.setContext(getApplicationContext());
        SPiDClient.getInstance().configure(new SPiDConfigurationBuilder().context(this).build());
    }
}
