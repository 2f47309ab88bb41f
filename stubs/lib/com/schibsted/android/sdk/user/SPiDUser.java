/*
 * Stand-in for the SPiD SDK's SPiDUser (library not served): sign-up creates no remote account;
 * it signs the new user in with the same credentials.
 */
package com.schibsted.android.sdk.user;

import com.schibsted.android.sdk.listener.SPiDAuthorizationListener;
import com.schibsted.android.sdk.request.SPiDUserCredentialTokenRequest;

public final class SPiDUser {

    private SPiDUser() {
    }

    public static void signupWithCredentials(String email, String password,
                                             SPiDAuthorizationListener listener) {
        new SPiDUserCredentialTokenRequest(email, password, listener).execute();
    }
}
