/*
 * Checks that horse notes written asynchronously through TravQueryHandler to the provider's
 * horse-notes URI are read back by AllHorseNotesLoader only for the requested horse, newest first.
 */
package se.ixdazo.travappen.persistence;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.database.Cursor;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.model.HorseNote;

@RunWith(RobolectricTestRunner.class)
public class TravProviderTest {

    @Test
    public void notesInsertedThroughTheProviderComeBackForTheirHorseNewestFirst() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        TravQueryHandler handler = new TravQueryHandler(resolver);
        // Horse 7 gets notes dated 1000 and 2000 ms and horse 8 one at 3000 ms; the horse-8 note
        // is the newest of all, so it would head the list if the horse filter failed.
        handler.startInsert(0, null, TravProvider.ContentURIs.horseNotesUri, new HorseNote(-1, 7, "older", new Date(1000), new Date(1000)).contentValues());
        handler.startInsert(0, null, TravProvider.ContentURIs.horseNotesUri, new HorseNote(-1, 8, "other horse", new Date(3000), new Date(3000)).contentValues());
        handler.startInsert(0, null, TravProvider.ContentURIs.horseNotesUri, new HorseNote(-1, 7, "newer", new Date(2000), new Date(2000)).contentValues());

        // startInsert returns before the rows exist, so this polls until both horse-7 notes are
        // readable.
        AppHost.waitFor(() -> comments(7).size() == 2);
        assertEquals(List.of("newer", "older"), comments(7));
    }

    private static List<String> comments(long horseId) {
        List<String> comments = new ArrayList<>();
        // loadInBackground runs the loader's query on this thread; the cursor is closed when the
        // block ends.
        try (Cursor c = new AllHorseNotesLoader(RuntimeEnvironment.getApplication(), horseId).loadInBackground()) {
            while (c.moveToNext()) comments.add(new HorseNote(c).getComment());
        }
        return comments;
    }
}
