/*
 * Stand-in for the SPiD SDK's SPiDAccessToken (library not served): the OAuth token of a
 * signed-in user.
 */
package com.schibsted.android.sdk.accesstoken;

import java.util.Date;

/**
 * Holds the four given token values unchanged and only hands them back.
 */
public class SPiDAccessToken {

    private final String accessToken;
    private final Date expiresAt;
    private final String refreshToken;
    private final String userID;

    public SPiDAccessToken(String accessToken, Date expiresAt, String refreshToken, String userID) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshToken = refreshToken;
        this.userID = userID;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserID() {
        return userID;
    }
}
