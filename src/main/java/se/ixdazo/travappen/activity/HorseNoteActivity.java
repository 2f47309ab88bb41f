/*
 * Screen for writing a new note on a horse or editing an existing one. The "note" extra decides
 * the mode, the title and which menu is inflated. The activity watches its own text field: each
 * change updates a character-count label. When the trimmed text goes between empty and non-empty,
 * the menu is rebuilt so its first item is enabled only while there is text. Saving goes through a
 * TravQueryHandler to the horse notes content URI. It inserts a new HorseNote or updates the
 * edited one by id, tracks the comment and finishes.
 */
package se.ixdazo.travappen.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Date;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.persistence.TravProvider;
import se.ixdazo.travappen.persistence.TravQueryHandler;
import se.ixdazo.travappen.view.NoteScreenHorseView;

public class HorseNoteActivity extends ActionBarActivity implements TextWatcher {
    public static void startNewNote(Context context, Horse horse) {
        Intent intent = new Intent(context, HorseNoteActivity.class);
        intent.putExtra("horse", horse);
        context.startActivity(intent);
    }

    public static void startEditNote(Context context, Horse horse, HorseNote note) {
        Intent intent = new Intent(context, HorseNoteActivity.class);
        intent.putExtra("horse", horse);
        intent.putExtra("note", note);
        context.startActivity(intent);
    }

    TextView charactersLeftLabel;

    EditText noteField;

    NoteScreenHorseView horseView;

    private TravQueryHandler queryHandler;
    /**
     * True while the trimmed note text is non-empty; only afterTextChanged changes it, and
     * onPrepareOptionsMenu reads it.
     */
    private boolean hasText = false;

    private Horse horse;

    /**
     * Null for a new note; when set, the screen edits this note instead of creating one.
     */
    private HorseNote note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horse_note);
        ButterKnife.inject(this);
        horse = getIntent().getParcelableExtra("horse");
        note = getIntent().getParcelableExtra("note");

        queryHandler = new TravQueryHandler(getContentResolver());

        horseView.setHorse(horse);
        noteField.addTextChangedListener(this);

        if (note != null) {
            // The listener is added first, so this setText runs afterTextChanged, which fills the
            // label and sets hasText for an existing note.
            noteField.setText(note.getComment());
        }
        findViewById(R.id.divider_tablet).setVisibility(View.GONE);

        if (note != null) {
            getSupportActionBar().setTitle(R.string.edit_note);
        } else {
            getSupportActionBar().setTitle(R.string.new_note);
        }

        supportInvalidateOptionsMenu();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        CollectLifecycleData.attachToActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (note == null) {
            getMenuInflater().inflate(R.menu.menu_horse_note, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_horse_note_edit, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String noteText = null;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            case R.id.action_add:
                noteText = getNoteText();
                // Text of only whitespace trims to empty, so the press does nothing: it returns
                // true without saving or finishing.
                if (isNotEmpty(noteText)) {
                    // -1L is given as the id of the new note, and both its created and updated
                    // times are set to now.
                    HorseNote newNote = new HorseNote(-1L, horse.getHorseId(), noteText, new Date(), new Date());
                    queryHandler.startInsert(0, null, TravProvider.ContentURIs.horseNotesUri, newNote.contentValues());
                    AnalyticsHelper.trackHorseComment(this, horse);
                    finish();
                }
                return true;
            case R.id.action_update:
                noteText = getNoteText();
                if (isNotEmpty(noteText)) {
                    note.setComment(noteText);
                    note.setUpdated(new Date());
                    // The update targets the note's own row by appending its id to the notes URI.
                    Uri noteUri = ContentUris.withAppendedId(TravProvider.ContentURIs.horseNotesUri, note.getId());
                    queryHandler.startUpdate(0, null, noteUri, note.contentValues(), null, null);
                    AnalyticsHelper.trackHorseComment(this, horse);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Item 0 of whichever menu was inflated is enabled only while hasText is true.
        menu.getItem(0).setEnabled(hasText);
        return super.onPrepareOptionsMenu(menu);
    }

    private String getNoteText() {
        // Trimmed, so leading and trailing spaces do not count; for example "  ab " gives "ab",
        // length 2.
        return noteField.getText().toString().trim();
    }

    private static boolean isNotEmpty(String noteText) {
        return noteText.length() > 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int textLength = getNoteText().length();
        // The count uses trimmed text, so "  hi " shows "2/300".
        charactersLeftLabel.setText(textLength + "/300");
        // The menu is rebuilt only when the text goes between empty and non-empty, not on every
        // keystroke.
        if (hasText && textLength == 0) {
            hasText = false;
            supportInvalidateOptionsMenu();
        } else if (!hasText && textLength > 0) {
            hasText = true;
            supportInvalidateOptionsMenu();
        }
    }
}
