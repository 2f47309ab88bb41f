package se.ixdazo.travappen.view.popup;

import android.view.View;

/**
 * Closes the window on a tap anywhere in the container.
 */
class Popup$1 implements View.OnClickListener {

    private Popup popup;

    Popup$1(Popup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
    }
}
