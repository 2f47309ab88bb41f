/*
 * Opens an article screen from one of two start paths and hosts an ArticleFragment in the content
 * layout. startWithSection sends a whole ArticleSection parcel plus a category title, while
 * startWithTeaser sends only a teaser id and title. onCreate prefers the section extra and
 * otherwise builds a section from the teaser values, so both paths end in the same fragment.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.uphyca.galette.SendAppView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.fragment.ArticleFragment;
import se.ixdazo.travappen.model.ArticleSection;

public class ArticleActivity extends BaseActivity {

    public static final void startWithTeaser(Context context, Long teaserId, String teaserTitle) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("teaserId", teaserId);
        intent.putExtra("teaserTitle", teaserTitle);
        context.startActivity(intent);
    }

    public static final void startWithSection(Context context, ArticleSection section, String categoryTitle) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("ARTICLE_SECTION", section);
        intent.putExtra("categoryTitle", categoryTitle);
        context.startActivity(intent);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment, "content").commit();
    }

    @Override
    @SendAppView(screenName = "Article Details")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        // A section is present only when the activity was started through startWithSection;
        // otherwise this is null and the teaser branch runs.
        final ArticleSection articleSection = getIntent().getParcelableExtra("ARTICLE_SECTION");
        final String categoryTitle = getIntent().getStringExtra("categoryTitle");

        if (articleSection != null) {
            showFragment(ArticleFragment.newInstance(articleSection));
            // Only the section path sends an article-screen tracking call; the teaser path shows
            // the fragment without one.
            AnalyticsHelper.trackArticleScreen(this, categoryTitle, articleSection.name);
        } else {
            // A missing teaserId reads as 0, so the fragment still gets a section, then with id 0
            // and possibly a null title.
            long teaserId = getIntent().getLongExtra("teaserId", 0);
            String teaserTitle = getIntent().getStringExtra("teaserTitle");

            showFragment(ArticleFragment.newInstance(new ArticleSection(teaserId, teaserTitle)));
        }
    }
}
