/*
 * Walks the main screen from its left drawer to a teaser list and on to an article under
 * Robolectric. The test signs a user in and starts a backend whose menu entry and teaser section
 * share the id 2. It taps the entry, then taps the listed teaser, then builds an ArticleActivity
 * from the intent the main screen fired. Each step waits with AppHost.waitFor because the views
 * fill from network answers.
 */
package se.ixdazo.travappen.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.ArticleActivity;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TeasersFragmentTest {

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aMenuSectionListsItsTeasersAndATappedOneOpensItsArticle() {
        AppHost.signIn("anna@exempel.se");
        // The empty events object and todaysBestBetsSection keep Backend from failing with a 500:
        // it reads events on any request with a numeric id, and the section on the best-bets
        // request. The title's escaped "&amp;amp;" is expected on screen as a single "&".
        backend = AppHost.backend("{\"events\": {}, " + ArticleFragmentTest.ARTICLES + ", \"teaserSections\": {\"2\":"
                + " {\"streamerText\": \"Veckans spel\", \"elements\": [{\"id\": 5, \"title\": \"Inför V75 &amp;amp; V86\"}]}},"
                + " \"todaysBestBetsSection\": \"2\", \"leftMenu\": {\"internalSections\": [{\"streamerText\": \"Nyheter\","
                + " \"elements\": [{\"id\": 2, \"title\": \"Nyheter\"}]}]}, \"users\": [" + AppHost.user("anna@exempel.se") + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.find(main.findViewById(R.id.activity_main_left_drawer), "Nyheter") != null);
        AppHost.find(main.findViewById(R.id.activity_main_left_drawer), "Nyheter").performClick();

        AppHost.waitFor(() -> AppHost.find(main.findViewById(R.id.teasers_list), "Inför V75 & V86") != null);
        assertTrue(AppHost.find(main.findViewById(R.id.teasers_list), "Veckans spel") != null);
        ((View) AppHost.find(main.findViewById(R.id.teasers_list), "Inför V75 & V86").getParent()).performClick();

        // Robolectric only records activity starts, so the article screen is built by hand from
        // the intent taken off the main screen's shadow.
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.waitFor(() -> ArticleFragmentTest.page(article).contains("Sonja Dynamit är spik."));
        String page = ArticleFragmentTest.page(article);
        assertTrue(page.contains("<h2>Inför V75</h2>") && page.contains("Vi har gått igenom loppen.") && page.contains("Karin Ström"));
    }
}
