package se.ixdazo.travappen.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Binds the account manager to the app's AccountAuthenticator.
 */
public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
