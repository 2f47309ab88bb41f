/*
 * Tests the article screen against a local backend that serves a single article, id 5. A missing
 * article must show the error notice, and a downward pull on the loaded article must fetch it
 * again. ARTICLES, open and page are package visible. Each test signs in before its backend starts
 * and stops the backend afterwards.
 */
package se.ixdazo.travappen.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.ArticleActivity;
import se.ixdazo.travappen.activity.BaseActivity;
import se.ixdazo.travappen.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    static final String ARTICLES = "\"articles\": {\"5\": {\"title\": \"Inför V75\", \"leadText\": \"Vi har gått igenom loppen.\","
            + " \"fullText\": \"<p>Sonja Dynamit är spik.</p>\", \"byline\": \"Karin Ström\", \"publicationDate\": \"-5h\"}}";

    private Backend backend;

    @Before
    public void start() {
        AppHost.signIn("anna@exempel.se");
        // The backend data holds no events, only the article and the signed-in user.
        backend = AppHost.backend("{\"events\": {}, " + ARTICLES + ", \"users\": [" + AppHost.user("anna@exempel.se") + "]}");
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Opens the article screen from another screen, as a teaser tap does. */
    static ArticleActivity open(long id, String title) {
        Activity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // startWithTeaser only records an intent on the host, so the article screen is built from
        // that recorded intent.
        ArticleActivity.startWithTeaser(screen, id, title);
        return Robolectric.buildActivity(ArticleActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The HTML the article's WebView was last given, or "". */
    static String page(Activity activity) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) activity.findViewById(R.id.article_webview)).getLastLoadDataWithBaseURL();
        // Returns an empty string before any page has loaded, so wait conditions can call contains
        // on it right away.
        return data == null ? "" : data.data;
    }

    @Test
    public void anArticleThatCannotBeFetchedShowsTheErrorNotice() {
        // Id 99 is not among ARTICLES, so the fetch fails.
        ArticleActivity activity = open(99, "Borttagen");

        String notice = activity.getString(R.string.error_504);
        AppHost.waitFor(() -> AppHost.find(activity.getWindow().getDecorView(), notice) != null);
    }

    @Test
    public void pullingTheArticleDownLoadsItAgain() {
        ArticleActivity activity = open(5, "Inför V75");
        AppHost.waitFor(() -> page(activity).contains("Sonja Dynamit är spik."));
        // With the backend stopped, the reload fails, and only that failure notice shows that a
        // reload happened.
        backend.stop();
        // Robolectric's WebView has no engine to take its frame from layout: the host gives it one.
        View webView = activity.findViewById(R.id.article_webview);
        // Gives the WebView a 320 by 400 frame so that the touch points fall inside it.
        webView.setRight(320);
        webView.setBottom(400);
        long now = SystemClock.uptimeMillis();
        // A press at y 300 is followed 50 ms later by a move to y 500. That 200 pixel downward
        // drag is the pull this test makes.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));

        // The reload reaches the stopped backend and fails with the notice.
        String notice = activity.getString(R.string.error_504);
        AppHost.waitFor(() -> AppHost.find(activity.getWindow().getDecorView(), notice) != null);
    }
}
