package se.ixdazo.travappen.utils;

public class CSSStyle {

    private static final String STYLE = "body{font-family:sans-serif;margin:7px;color:black;word-wrap:break-word}"
            + "p[id=leadText]{font-weight:bold}"
            + "span[id=byline]{color:gray;font-size:small}";

    /**
     * Wraps an HTML fragment in a complete page with the app's style, for a WebView.
     */
    public static String wrapInHtml(String html) {
        return "<html><head><meta charset='utf-8'/>"
                + "<meta name='viewport' content='width=device-width'/>"
                + "<style>" + STYLE + "</style></head><body>" + html + "</body></html>";
    }
}
