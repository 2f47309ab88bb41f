/*
 * Lists the notes for one horse passed as the "horse_key" extra. A HorseNotesAdapter starts
 * without a cursor. The loader manager creates an AllHorseNotesLoader for the horse, each loaded
 * cursor is swapped into the adapter, and null is swapped in on reset. The add action opens
 * HorseNoteActivity for a new note, and home navigates up.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.HorseNotesAdapter;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.persistence.AllHorseNotesLoader;
import se.ixdazo.travappen.persistence.DatabaseHelper;
import se.ixdazo.travappen.view.NoteScreenHorseView;

/**
 * The raw LoaderCallbacks type is why onLoadFinished takes an Object and casts it to Cursor.
 */
public class HorseNotesListActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks {
    public static void startWithHorse(Context context, Horse horse) {
        Intent intent = new Intent(context, HorseNotesListActivity.class);
        intent.putExtra("horse_key", horse);
        context.startActivity(intent);
    }

    private Horse horse;
    private SimpleCursorAdapter adapter;
    ListView notesList;

    NoteScreenHorseView horseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horse_notes_list);
        ButterKnife.inject(this);
        horse = getIntent().getParcelableExtra("horse_key");

        horseView.setBackgroundResource(android.R.color.white);

        horseView.setHorse(horse);
        // The cursor starts as null, so the list stays empty until the first load finishes.
        adapter = new HorseNotesAdapter(horse, this,
                R.layout.list_item_note, null, DatabaseHelper.Projections.horseNoteColumns, null);
        notesList.setAdapter(adapter);

        // The horse id, narrowed to int, is the loader id; initLoader reuses a loader that already
        // has that id, for example after rotation, rather than making a new one.
        getSupportLoaderManager().initLoader((int) horse.getHorseId(), null, this);
        getSupportActionBar().setTitle(R.string.notes);
        CollectLifecycleData.attachToActivity(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AllHorseNotesLoader(this, horse.getHorseId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_horse_notes_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // swapCursor hands the adapter the new cursor without closing the old one.
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor here stops the adapter from reading a cursor that the loader is
        // releasing.
        adapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                HorseNoteActivity.startNewNote(this, horse);
                return true;
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
