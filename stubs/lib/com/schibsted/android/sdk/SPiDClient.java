/*
 * Stand-in for the SPiD SDK's SPiDClient (library not served): holds the access token of the
 * last successful sign-up or credential token request. Once configured, it keeps the token in the
 * app's shared preferences, so a new process of the app takes it up again.
 */
package com.schibsted.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;
import com.schibsted.android.sdk.configuration.SPiDConfiguration;

import java.util.Date;

public class SPiDClient {

    private static final SPiDClient INSTANCE = new SPiDClient();

    private SPiDAccessToken accessToken;
    private SharedPreferences preferences;

    private SPiDClient() {
    }

    public static SPiDClient getInstance() {
        return INSTANCE;
    }

    /**
     * Takes up the token kept in the configured context's storage, or none.
     */
    public void configure(SPiDConfiguration configuration) {
        preferences = configuration.getContext().getSharedPreferences("spid", Context.MODE_PRIVATE);
        String token = preferences.getString("access_token", null);
        accessToken = token == null ? null : new SPiDAccessToken(token, new Date(preferences.getLong("expires_at", 0)),
                preferences.getString("refresh_token", null), preferences.getString("user_id", null));
    }

    /**
     * Null until a request has succeeded.
     */
    public SPiDAccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(SPiDAccessToken accessToken) {
        this.accessToken = accessToken;
        if (preferences != null) {
            preferences.edit().putString("access_token", accessToken.getAccessToken())
                    .putLong("expires_at", accessToken.getExpiresAt().getTime())
                    .putString("refresh_token", accessToken.getRefreshToken())
                    .putString("user_id", accessToken.getUserID()).apply();
        }
    }
}
