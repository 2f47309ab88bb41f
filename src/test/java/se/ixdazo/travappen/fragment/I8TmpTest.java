package se.ixdazo.travappen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.ArticleActivity;
import se.ixdazo.travappen.activity.BaseActivity;
import se.ixdazo.travappen.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class I8TmpTest {
    Backend backend;
    @After public void stop() { backend.stop(); }

    @Test public void t() {
        System.out.println("DBGT " + new java.util.Date(System.currentTimeMillis()) + " " + android.text.format.DateUtils.isToday(System.currentTimeMillis() - 5*3600000L) + " " + java.util.TimeZone.getDefault().getID());
        AppHost.signIn("anna@exempel.se");
        backend = AppHost.backend("{\"events\": {}, " + ArticleFragmentTest.ARTICLES + ", \"teaserSections\": {\"2\": {\"streamerText\": \"Nyheter\", \"elements\": [{\"id\": 5, \"title\": \"Inför V75 &amp; mer\", \"description\": \"Vår genomgång.\", \"publicationDate\": \"-5h\"}]}}, \"users\": [" + AppHost.user("anna@exempel.se") + "]}");
        BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, TeasersFragment.newInstance(2L, "Nyheter")).commitNow();
        ListView list = (ListView) main.findViewById(R.id.teasers_list);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        System.out.println("DBG " + list.getChildCount() + " title " + main.getSupportActionBar().getTitle());
        TextView t = list.getChildAt(1).findViewById(R.id.eventName);
        TextView d = list.getChildAt(1).findViewById(R.id.teaser_description);
        System.out.println("DBG " + t.getText() + " | " + d.getText() + " | " + ((TextView) list.getChildAt(0).findViewById(R.id.teaser_section_title)).getText());
        list.getChildAt(1).performClick();
        ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        AppHost.waitFor(() -> ArticleFragmentTest.page(a).contains("Sonja"));
        System.out.println("DBG " + ArticleFragmentTest.page(a));
    }
}
