/*
 * Binds ArticleFragment's web view and empty view by id from a source through ButterKnife, and
 * clears both fields on reset.
 */
package se.ixdazo.travappen.fragment;

import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class ArticleFragment$$ViewInjector
{
    public static void inject(Finder finder, final se.ixdazo.travappen.fragment.ArticleFragment target, Object source)
    {
        // findRequiredView fails when the id is absent, quoting the given field text.
        target.webView = (WebView) finder.findRequiredView(source, R.id.article_webview, "field 'mCurrentArticle'");
        target.emptyView = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    }

    public static void reset(se.ixdazo.travappen.fragment.ArticleFragment target)
    {
        target.webView = null;
        target.emptyView = null;
    }
}
