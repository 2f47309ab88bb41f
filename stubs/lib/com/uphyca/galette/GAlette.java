/*
 * Stand-in for GAlette's GAlette class (library not served): the screen view call that the
 * library weaves in for @SendAppView methods. This stand-in sends nothing.
 */
package com.uphyca.galette;

import android.content.Context;

import java.lang.reflect.Method;

public final class GAlette {

    private GAlette() {
    }

    /**
     * Sends the screen view of the @SendAppView annotated method. Does nothing here.
     */
    public static void sendAppView(Object target, Context context, Method method, Object[] arguments) {
    }
}
