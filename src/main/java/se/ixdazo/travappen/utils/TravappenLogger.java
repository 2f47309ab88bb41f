package se.ixdazo.travappen.utils;

import android.util.Log;

public class TravappenLogger {

    private static final String TAG = "Travappen";

    /**
     * Debug log; a null message (for example an exception without one) is logged as "null".
     */
    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
