/*
 * Fetches the left menu from /menu/left and delivers it to the listener through the callback from
 * getCallback.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.LeftMenu;

public class LeftMenuRequest extends TravappenRequest<LeftMenu> {

  public LeftMenuRequest(RequestListener<LeftMenu> listener) {
    super(listener);
  }

  @Override
  public Void loadDataFromNetwork() {
    getService().leftMenu(getCallback());
    return null;
  }
}
