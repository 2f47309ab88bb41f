package se.ixdazo.travappen.activity;

import android.view.View;

import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

/**
 * Registered for LinearLayout views. It answers true for every view and value.
 */
class TipsActivity$2 implements ViewDelegate {
    TipsActivity$2(TipsActivity activity) {

    }

    @Override
    public final boolean isReadyForPull(View view, float x, float y) {
        return true;
    }
}
