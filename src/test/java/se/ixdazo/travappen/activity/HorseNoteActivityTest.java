/*
 * Covers writing, editing and deleting notes on horse 42 through the note screen and that horse's
 * notes list. A blank host activity stands in for the horse card, and started builds whichever
 * screen the last startActivity asked for. Before each test a user is signed in and every stored
 * note is deleted through the content provider. Notes are either typed in or inserted directly as
 * HorseNote content values. List rows are read by asking the adapter for row 0's view, and a row's
 * popup is reached as the latest dialog.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.persistence.TravProvider;

@RunWith(RobolectricTestRunner.class)
public class HorseNoteActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The screen the note screens are opened from (the horse card's). */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by notesList; the edit screen is started from the list screen, not from the host.
     */
    private Activity listScreen;
    /**
     * horseId 42 is the same id the inserted notes use, so those notes belong to this horse's
     * list.
     */
    private final Horse horse = new Gson().fromJson("{\"horseId\": 42, \"name\": \"Gamle Gubben\"}", Horse.class);

    @Before
    public void signedInWithoutNotes() {
        AppHost.signIn("anna@exempel.se"); // the analytics calls read the SPiD session
        // the database helper is a static singleton that outlives a test
        app.getContentResolver().delete(TravProvider.ContentURIs.horseNotesUri, null, null);
    }

    @Test
    public void aTypedNoteIsSavedAndListed() {
        HorseNoteActivity.startNewNote(host, horse);
        Activity screen = started(host, HorseNoteActivity.class);
        assertEquals("Gamle Gubben", ((TextView) screen.findViewById(R.id.horse_name_view)).getText().toString());
        type(screen, "Stark i spurten ");
        // "Stark i spurten " is 16 characters with its trailing space, yet the label reads 15/300,
        // so the space is not counted.
        assertEquals("15/300", ((TextView) screen.findViewById(R.id.characters_left_label)).getText().toString());
        screen.findViewById(R.id.action_add).performClick();
        assertTrue(screen.isFinishing());

        ListView list = notesList();
        AppHost.waitFor(() -> list.getCount() == 1);
        // The saved row ends without the trailing space; endsWith allows other text before the
        // note in the same view.
        assertTrue(rowText(list).endsWith("Stark i spurten"));
    }

    @Test
    public void anEditedNoteIsUpdated() {
        app.getContentResolver().insert(TravProvider.ContentURIs.horseNotesUri,
                new HorseNote(-1, 42, "Galopperar", new Date(), new Date()).contentValues());
        ListView list = notesList();
        AppHost.waitFor(() -> list.getCount() == 1);
        // The popup's edit button starts the note screen from the list screen, which is why
        // listScreen is read below.
        popupButton(list, R.id.edit_note);
        Activity screen = started(listScreen, HorseNoteActivity.class);
        assertEquals("Galopperar", ((EditText) screen.findViewById(R.id.note_field)).getText().toString());
        type(screen, "Travar rent nu");
        screen.findViewById(R.id.action_update).performClick();
        assertTrue(screen.isFinishing());
        AppHost.waitFor(() -> rowText(list).endsWith("Travar rent nu"));
        // The count stays at one, so the edit replaced the note rather than adding a second.
        assertEquals(1, list.getCount());
    }

    @Test
    public void aDeletedNoteIsGone() {
        app.getContentResolver().insert(TravProvider.ContentURIs.horseNotesUri,
                new HorseNote(-1, 42, "Galopperar", new Date(), new Date()).contentValues());
        ListView list = notesList();
        AppHost.waitFor(() -> list.getCount() == 1);
        popupButton(list, R.id.delete_note);
        // The list empties on its own after the delete, with no reopening.
        AppHost.waitFor(() -> list.getCount() == 0);
    }

    @Test
    public void saveIsDisabledWithoutText() {
        HorseNoteActivity.startNewNote(host, horse);
        Activity screen = started(host, HorseNoteActivity.class);
        assertFalse(screen.findViewById(R.id.action_add).isEnabled());
        // Text of only spaces still leaves the save button disabled; a single letter enables it.
        type(screen, "   ");
        assertFalse(screen.findViewById(R.id.action_add).isEnabled());
        type(screen, "x");
        assertTrue(screen.findViewById(R.id.action_add).isEnabled());
    }

    private static Activity started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity consumes the recorded intent, so each start is built only once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.note_field)).setText(text);
        // Idling runs the work posted by the text change, so the label and the button state are
        // current before any assertion.
        shadowOf(screen.getMainLooper()).idle();
    }

    private ListView notesList() {
        // Each call opens a new list screen from the host and replaces listScreen.
        HorseNotesListActivity.startWithHorse(host, horse);
        listScreen = started(host, HorseNotesListActivity.class);
        return (ListView) listScreen.findViewById(R.id.notes_list);
    }

    private static String rowText(ListView list) {
        // The adapter is asked for a fresh view of row 0 rather than the on-screen row, so this
        // needs no layout pass; the list must not be empty.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.content)).getText().toString();
    }

    /** Opens the row's popup and presses one of its buttons. */
    private static void popupButton(ListView list, int button) {
        list.getAdapter().getView(0, null, list).findViewById(R.id.note_menu_button).performClick();
        // The popup is looked up as the last shown dialog, so it must have been shown as one by
        // the click.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }
}
