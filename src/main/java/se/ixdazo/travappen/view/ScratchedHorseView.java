package se.ixdazo.travappen.view;

import android.content.Context;

public class ScratchedHorseView extends HorseHeaderView {

    /**
     * Only the layout id is overridden; everything else comes from HorseHeaderView.
     */
    @Override
    protected final int getLayoutId() {
        return 2130903178;
    }

    protected ScratchedHorseView(Context context) {
        super(context);
    }
}
