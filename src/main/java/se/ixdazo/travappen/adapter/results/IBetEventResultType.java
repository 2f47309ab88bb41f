/*
 * Contract for a results row type: build a View for the entry at position in result, or reuse
 * convertView.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.View;

import se.ixdazo.travappen.model.RaceResult;

public interface IBetEventResultType {
    View getView(RaceResult.RaceResultList result, int position, View convertView);
}
