/*
 * Loads one horse's three most recently updated notes. The LIMIT rides inside the sort-order
 * string, which ends up after ORDER BY, giving "ORDER BY updated DESC LIMIT 3".
 */
package se.ixdazo.travappen.persistence;

import android.content.Context;
import android.support.v4.content.CursorLoader;

public class MostRecentHorseNotesLoader extends CursorLoader {

    public MostRecentHorseNotesLoader(Context context, long horseId) {
        super(context,
                TravProvider.ContentURIs.horseNotesUri,
                DatabaseHelper.Projections.horseNoteColumns,
                "horse_id = ?",
                new String[]{Long.toString(horseId)},
                "updated DESC LIMIT 3");
    }
}
