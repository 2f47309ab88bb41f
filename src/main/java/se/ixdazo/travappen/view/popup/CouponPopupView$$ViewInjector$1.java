package se.ixdazo.travappen.view.popup;

import android.view.View;

final
class CouponPopupView$$ViewInjector$1 implements View.OnClickListener {
  private CouponPopupView popupView;

  CouponPopupView$$ViewInjector$1(CouponPopupView popupView) {
    this.popupView = popupView;
  }

  @Override
  public final void onClick(View view) {
    popupView.onHorseNumberClick();
  }
}
