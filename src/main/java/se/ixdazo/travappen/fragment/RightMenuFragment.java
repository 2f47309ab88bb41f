/*
 * Fills the right drawer with the saved bets and a settings entry, and reports taps on either to
 * the host activity. The bets come from MyBetLoader: the loader runs again on every resume, and
 * its results go into MyBetsAdapter. onAttach stores the host as the listener, so the host must
 * implement RightMenuListener.
 */
package se.ixdazo.travappen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.MyBetsAdapter;
import se.ixdazo.travappen.persistence.MyBetLoader;
import se.ixdazo.travappen.persistence.MyBetUserData;

/**
 * The right drawer: the saved bets, newest event first, and a settings entry. The host activity
 * must implement RightMenuListener.
 */
public class RightMenuFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<MyBetUserData>> {

    /**
     * Implemented by the host activity; onBetSelected gets the bet behind the tapped row.
     */
    public interface RightMenuListener {
        void onBetSelected(MyBetUserData data);

        void onSettingsToggled();
    }

    private RightMenuListener listener;
    private MyBetsAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the host does not implement
        // RightMenuListener.
        listener = (RightMenuListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_right_menu, container, false);
        // The adapter is created with no bets; the list stays empty until the first load finishes.
        adapter = new MyBetsAdapter(getActivity());
        final ListView betsList = (ListView) view.findViewById(R.id.right_menu_bets_list);
        betsList.setAdapter(adapter);
        betsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The item at the clicked position is taken from the adapter, which holds
                // MyBetUserData items.
                listener.onBetSelected((MyBetUserData) adapter.getItem(position));
            }
        });
        view.findViewById(R.id.right_menu_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingsToggled();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bets are saved on other screens, so the list is read again whenever the host comes back.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<List<MyBetUserData>> onCreateLoader(int id, Bundle args) {
        // Loader id 0 is the only loader this fragment uses; each restart builds a new
        // MyBetLoader.
        return new MyBetLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<MyBetUserData>> loader, List<MyBetUserData> data) {
        adapter.setBets(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<MyBetUserData>> loader) {
        // On reset the adapter drops its bets and redraws, so it holds no data the loader has
        // released.
        adapter.setBets(null);
        adapter.notifyDataSetChanged();
    }
}
