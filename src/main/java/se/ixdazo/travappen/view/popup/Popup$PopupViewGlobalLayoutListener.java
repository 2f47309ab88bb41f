package se.ixdazo.travappen.view.popup;

import android.view.ViewTreeObserver;

class Popup$PopupViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private Popup popup;

    Popup$PopupViewGlobalLayoutListener(Popup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        popup.layoutPopup(this);
    }
}
