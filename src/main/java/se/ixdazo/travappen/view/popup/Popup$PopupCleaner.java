package se.ixdazo.travappen.view.popup;

public interface Popup$PopupCleaner {
    /**
     * Called at the start of every show, before the window appears.
     */
    void onPopupShow(Popup popup);
}
