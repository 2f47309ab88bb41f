/*
 * A LinearLayout subclass that adds only a protected constructor passing the context through.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.widget.LinearLayout;

public class SimpleUserCommentView extends LinearLayout {

    protected SimpleUserCommentView(Context context) {
        super(context);
    }
}
