/*
 * Loads one article by id from /article/{articleId}; loadDataFromNetwork returns null because the
 * Article reaches the listener through the callback from getCallback.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.Article;

public class ArticleRequest extends TravappenRequest<Article> {
  private Long articleId;

  public ArticleRequest(Long articleId, RequestListener<Article> listener) {
    super(listener);
    this.articleId = articleId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().article(articleId, getCallback());
    return null;
  }
}
