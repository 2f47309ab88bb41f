/*
 * Loads every note for one horse through the TravProvider horse-notes URI, most recently updated
 * first, as a cursor that reloads when the provider notifies a change.
 */
package se.ixdazo.travappen.persistence;

import android.content.Context;
import android.support.v4.content.CursorLoader;

public class AllHorseNotesLoader extends CursorLoader {

    public AllHorseNotesLoader(Context context, long horseId) {
        super(context,
                TravProvider.ContentURIs.horseNotesUri,
                DatabaseHelper.Projections.horseNoteColumns,
                "horse_id = ?",
                new String[]{Long.toString(horseId)},
                "updated DESC");
    }
}
