package se.ixdazo.travappen.fragment;

import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.model.Horse$HorseList;
import se.ixdazo.travappen.utils.TravappenLogger;

class RaceFragment$HorsesRequestListener implements RequestListener<Horse$HorseList> {
    final RaceFragment fragment;

    RaceFragment$HorsesRequestListener(RaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFailure(SpiceException error) {
        TravappenLogger.log(error.getMessage());
        // Only the progress bar is hidden here. The section buttons stay disabled and horses is
        // unchanged.
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRequestSuccess(final Horse$HorseList result) {
        // The result object itself becomes the horses list, which the task then sorts in place.
        fragment.horses = result;
        new RaceFragment$HorsesListLoadingTask(fragment).execute((Void) null);
    }
}
