/*
 * Stand-in for the SPiD SDK's SPiDClient (library not served): holds the access token of the
 * last successful sign-up or credential token request.
 */
package com.schibsted.android.sdk;

import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;

public class SPiDClient {

    private static final SPiDClient INSTANCE = new SPiDClient();

    private SPiDAccessToken accessToken;

    private SPiDClient() {
    }

    public static SPiDClient getInstance() {
        return INSTANCE;
    }

    /**
     * Null until a request has succeeded.
     */
    public SPiDAccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(SPiDAccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
