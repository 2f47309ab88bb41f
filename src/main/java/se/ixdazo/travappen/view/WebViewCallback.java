/*
 * Intercepts WebView links whose URL starts with trav: they are logged and reported as handled, so
 * the WebView does not load them, while every other URL loads normally.
 */
package se.ixdazo.travappen.view;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewCallback extends WebViewClient {
    private static final String TAG = WebViewCallback.class.getCanonicalName();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean customAction = false;
        if (url.startsWith("trav")) {
            Log.d(TAG, "Horse card " + url);
            customAction = true;
        }
        return customAction;
    }
}
