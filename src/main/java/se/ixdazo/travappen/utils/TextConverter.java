package se.ixdazo.travappen.utils;

import android.text.TextUtils;

/**
 * Turns nullable values into display text, with a fixed text for missing values.
 */
public class TextConverter {

    private final String defaultText;

    private TextConverter(String defaultText) {
        this.defaultText = defaultText;
    }

    public static TextConverter of(String defaultText) {
        return new TextConverter(defaultText);
    }

    /**
     * The value's text, or the default text when the value is null.
     */
    public String stringOrDefault(Object value) {
        return value != null ? value.toString() : defaultText;
    }

    /**
     * Joins the items with the separator, for example "3, 7". Null or no items give
     * emptyText, and a null emptyText gives "".
     */
    public static String join(String separator, Integer[] items, String emptyText) {
        if (items == null || items.length == 0) {
            return emptyText != null ? emptyText : "";
        }
        return TextUtils.join(separator, items);
    }
}
