/*
 * Shows one article, named by an ArticleSection argument, as HTML in a web view with
 * pull-to-refresh, and shows an empty view until content arrives. newInstance stores the section;
 * onCreate keeps its name as the title and its article id; onCreateView binds the views and shows
 * the empty state; onViewCreated attaches the pull layout; onActivityCreated and each pull request
 * the article. The listener builds the HTML page and swaps the empty view for the web view.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Article;
import se.ixdazo.travappen.model.ArticleSection;
import se.ixdazo.travappen.network.ArticleRequest;
import se.ixdazo.travappen.utils.CSSStyle;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.Utils;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public class ArticleFragment extends BaseFragment implements OnRefreshListener {

    private static final String ARG_ARTICLE_SECTION = "articleSection";

    /**
     * Taken from the section in onCreate and kept across configuration changes because the
     * instance is retained.
     */
    private long articleId;

    /**
     * Package-private so the generated ArticleFragment$$ViewInjector can assign these.
     */
    WebView webView;
    View emptyView;
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Use this to create the fragment: onCreate reads the section from the arguments without a
     * null check.
     */
    public static ArticleFragment newInstance(ArticleSection section) {
        ArticleFragment frag = new ArticleFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ARTICLE_SECTION, section);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Shows exactly one of the web view and the empty view.
     */
    private void showEmptyState(boolean empty) {
        webView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // pullToRefreshLayout exists here because onViewCreated runs before onActivityCreated.
        Utils.setRefreshEnabled(pullToRefreshLayout, true);

        getSpiceManager().execute(new ArticleRequest(articleId, new GetArticleInfoRequestListener(this)), null,
                -1, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance skips onCreate after configuration changes, while its views are
        // rebuilt through onCreateView.
        setRetainInstance(true);

        Bundle arguments = getArguments();
        ArticleSection articleSection = (ArticleSection) arguments.get(ARG_ARTICLE_SECTION);
        // title is an inherited field.
        title = articleSection.name;
        articleId = articleSection.articleId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        ButterKnife.inject(this, view);
        // The views start on the empty state until a load finishes.
        showEmptyState(true);
        Utils.setupWebView(webView);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pullToRefreshLayout = new PullToRefreshLayout(view.getContext());

        ActionBarPullToRefresh.from(getActivity())
                  .insertLayoutInto((ViewGroup) view)
                  .theseChildrenArePullable(new int[]{R.id.article_webview, R.id.empty})
                  .listener(this)
                  .useViewDelegate(LinearLayout.class, new ViewDelegate() {

                      // Always ready, so a pull can start from any touch on LinearLayout children.
                      @Override public boolean isReadyForPull(View view, float x, float y) {
                          return true;
                      }
                  }).setup(pullToRefreshLayout);
    }

    @Override
    public void onRefreshStarted(View view) {
        // Same request as the first load; its listener ends the refresh indicator.
        getSpiceManager().execute(new ArticleRequest(articleId, new GetArticleInfoRequestListener(this)), null,
                -1, null);
    }

    /**
     * Static, so it refers to the fragment only through the stored reference.
     */
    public static class GetArticleInfoRequestListener implements RequestListener<Article> {

      private final ArticleFragment fragment;

      public GetArticleInfoRequestListener(ArticleFragment fragment) {
        this.fragment = fragment;
      }

      public void onRequestFailure(SpiceException exc) {
        TravappenLogger.log(exc.getMessage());
        // A reply can arrive after the fragment has left its activity; getActivity is null then,
        // and the UI is left alone.
        if (fragment.getActivity() != null)
        {
          Crouton.makeText(fragment.getActivity(), R.string.error_504, Style.ALERT).show();
          fragment.pullToRefreshLayout.setRefreshComplete();
          fragment.showEmptyState(false);
        }
      }

      public void onRequestSuccess(Article article) {
        if (fragment.getActivity() != null)
        {
          // Stays empty when article is null, so a blank page is loaded.
          String html = "";

          WebView webView = fragment.webView;

          if (article != null)
          {
            // Title, subtitle and lead text are added only when non-null; a missing byline becomes
            // empty text.
            String text = "<div>"
                    + ((article.title != null) ? "<h2>" + article.title + "</h2>" : "");
            text += (article.subtitle != null) ? "<h3>" + article.subtitle + "</h3>" : "";
            text += ((article.leadText != null) ? "<p id='leadText'>" + article.leadText + "</p>" : "");
            text += article.fullText;
            // The date line shows the year and an abbreviated weekday.
            text += (" <br/>" + "<span id='byline'>" + (article.byline != null ? article.byline : "")
                                                   + "<br /><span id='bylinePublicationDate'>"
                                                   + Utils.formatDateTime(fragment.getActivity(), article.publicationDate,
                                                     DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_WEEKDAY)
                                                   + "</span></span>");
            text += "</div>";

            // Only the first image is used, placed above the text.
            if (article.images != null && article.images.size() > 0)
            {
              // Worked example: a 1080 px window at density 2.625 is 411.43 dp; less 14 gives
              // 397.43, which the cast truncates to 397.
              float density = fragment.getResources().getDisplayMetrics().density;
              // Image width in dp: window width less 14 dp
              int imageWidth = (int)(fragment.getActivity().getWindow().getDecorView().getWidth() / density - 14f);

              text = "<div><img src='" + article.images.get(0).url + "' " + "style='width:" + imageWidth + "px' /></div>" + text;
            }
            text = CSSStyle.wrapInHtml(text);

            html = text;
          }

          // With a null base URL the page loads as about:blank.
          webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
          webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

          // The pull indicator ends and the web view replaces the empty view, whether or not an
          // article arrived.
          fragment.pullToRefreshLayout.setRefreshComplete();
          fragment.showEmptyState(false);
        }
      }
    }
}
