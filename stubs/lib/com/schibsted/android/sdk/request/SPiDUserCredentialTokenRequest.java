/*
 * Stand-in for the SPiD SDK's SPiDUserCredentialTokenRequest (library not served): no network;
 * execute() makes the token from the given credentials (numeric user id from the e-mail's hash,
 * tokens from e-mail and password), stores it in SPiDClient and calls the listener back synchronously.
 */
package com.schibsted.android.sdk.request;

import com.schibsted.android.sdk.SPiDClient;
import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;
import com.schibsted.android.sdk.exceptions.SPiDException;
import com.schibsted.android.sdk.listener.SPiDAuthorizationListener;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Locale;

/**
 * Every non-empty e-mail and password pair succeeds, with no check against any account, while a
 * null or empty one fails before anything is stored. The same password and e-mail, in upper or
 * lower case, always give the same tokens and user id, and the tokens expire one hour after the
 * call.
 */
public class SPiDUserCredentialTokenRequest {

    private static final long EXPIRES_IN_MILLIS = 60 * 60 * 1000L;

    private final String username;
    private final String password;
    private final SPiDAuthorizationListener listener;

    public SPiDUserCredentialTokenRequest(String username, String password,
                                          SPiDAuthorizationListener listener) {
        this.username = username;
        this.password = password;
        this.listener = listener;
    }

    public void execute() {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            listener.onSPiDException(new SPiDException("Missing e-mail or password"));
            return;
        }
        String email = username.toLowerCase(Locale.US);
        SPiDAccessToken token = new SPiDAccessToken(sha256("access:" + email + ":" + password),
                new Date(System.currentTimeMillis() + EXPIRES_IN_MILLIS),
                sha256("refresh:" + email + ":" + password), String.valueOf(email.hashCode() & 0x7fffffff));
        SPiDClient.getInstance().setAccessToken(token);
        listener.onComplete();
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
