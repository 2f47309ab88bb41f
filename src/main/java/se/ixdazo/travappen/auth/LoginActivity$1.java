package se.ixdazo.travappen.auth;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Hides the footer while the root is over 100 pixels taller than the content view. Example: root
 * 1920, content 1100, difference 820, footer gone.
 */
class LoginActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    private LoginActivity activity;
    private View view;

    LoginActivity$1(LoginActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // a difference of more than 100 pixels most likely means the soft keyboard is shown
        if (view.getRootView().getHeight() - view.getHeight() > 100) {
            activity.footer.setVisibility(View.GONE);
        } else {
            activity.footer.setVisibility(View.VISIBLE);
        }
    }
}
