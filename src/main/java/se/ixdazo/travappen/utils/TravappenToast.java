/*
 * Three error notices share one private helper that puts a fixed Swedish text in a short toast.
 */
package se.ixdazo.travappen.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short error toasts. A null context (a detached fragment) shows nothing.
 */
public class TravappenToast {

    public static void showOddsError(Context context) {
        show(context, "Kunde inte hämta oddsen");
    }

    public static void showRacesError(Context context) {
        show(context, "Kunde inte hämta loppen");
    }

    public static void showNetworkError(Context context) {
        show(context, "Nätverksfel, försök igen senare");
    }

    /**
     * Every public method passes through here, so this one check covers them all.
     */
    private static void show(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
