/*
 * Stand-in for the SPiD SDK's SPiDException (library not served): an error reported by the
 * sign-in service.
 */
package com.schibsted.android.sdk.exceptions;

public class SPiDException extends Exception {

    public SPiDException(String message) {
        super(message);
    }
}
