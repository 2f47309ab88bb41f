/*
 * Fetches teaser sections for one section id from /article/teasers/{sectionId}; the
 * TeasersSectionList reaches the listener through getCallback, while loadDataFromNetwork returns
 * null.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.TeasersSection;

public class TeasersRequest extends TravappenRequest<TeasersSection.TeasersSectionList> {

  private Long sectionId;

  public TeasersRequest(Long sectionId, RequestListener<TeasersSection.TeasersSectionList> listener) {
    super(listener);
    this.sectionId = sectionId;
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().teasers(sectionId, getCallback());
    return null;
  }
}
