package se.ixdazo.travappen.view;

import android.widget.LinearLayout;

/**
 * Adds nothing to LinearLayout.
 */
public class SimpleUserCommentView extends LinearLayout {

    protected SimpleUserCommentView() {
        super(null);
    }
}
