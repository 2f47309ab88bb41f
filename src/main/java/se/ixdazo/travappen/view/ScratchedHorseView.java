/*
 * A HorseHeaderView variant whose only change is to supply the scratched-horse header layout
 * through getLayoutId.
 */
package se.ixdazo.travappen.view;

import android.content.Context;

import se.ixdazo.travappen.R;

public class ScratchedHorseView extends HorseHeaderView {

    @Override
    protected final int getLayoutId() {
        return R.layout.view_horse_header_scratched;
    }

    protected ScratchedHorseView(Context context) {
        super(context);
    }
}
