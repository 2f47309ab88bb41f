package se.ixdazo.travappen.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.webkit.WebView;

import java.text.NumberFormat;
import java.util.Locale;

import se.ixdazo.travappen.view.WebViewCallback;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

public class Utils {

    private static final Locale SWEDISH = new Locale("sv", "SE");

    /**
     * For generated HTML: JavaScript stays off, and links starting with "trav" are swallowed by
     * WebViewCallback.
     */
    public static void setupWebView(WebView webView) {
        webView.setWebViewClient(new WebViewCallback());
    }

    public static void setRefreshEnabled(PullToRefreshLayout layout, boolean enabled) {
        layout.setEnabled(enabled);
    }

    /**
     * DateUtils text for the time in millis; null gives "".
     */
    public static String formatDateTime(Context context, Long millis, int flags) {
        if (millis == null) {
            return "";
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /**
     * Swedish kronor: 12.5 shows as "12,50 kr" and 1234567 as "1 234 567 kr"; null gives null.
     */
    public static String formatPrice(Number amount) {
        if (amount == null) {
            return null;
        }
        NumberFormat format = NumberFormat.getNumberInstance(SWEDISH);
        format.setMinimumFractionDigits(amount.doubleValue() % 1 == 0 ? 0 : 2);
        format.setMaximumFractionDigits(2);
        return format.format(amount) + " kr";
    }

    /**
     * Whole number with Swedish grouping: 12345 shows as "12 345".
     */
    public static String formatNumber(Integer number) {
        return NumberFormat.getIntegerInstance(SWEDISH).format(number);
    }
}
