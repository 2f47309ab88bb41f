/*
 * Lists the teasers of one left-menu section under its section headings and opens a teaser's
 * article when it is tapped. The section id and title come in as arguments through newInstance and
 * are read in onCreate; the title is a field this class inherits rather than declares. The list
 * and its adapter are built in onCreateView, and onActivityCreated then tracks the screen and
 * starts TeasersRequest. The static GetTeasersRequestListener holds the fragment and checks for an
 * activity before touching the UI, so an answer that arrives after detaching is ignored.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.ArticleActivity;
import se.ixdazo.travappen.adapter.TeasersAdapter;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.model.Teaser;
import se.ixdazo.travappen.model.TeasersSection;
import se.ixdazo.travappen.network.TeasersRequest;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * The teasers of one left-menu section, under their section headings. Tapping a teaser opens its
 * article.
 */
public class TeasersFragment extends BaseFragment implements TeasersAdapter.SelectedTeaserListener {

    private static final String ARG_SECTION_ID = "sectionId";
    private static final String ARG_TITLE = "title";

    private long sectionId;

    ListView teasersList;
    View emptyView;
    TeasersAdapter adapter;

    /**
     * sectionId is unboxed by putLong, so a null Long throws NullPointerException.
     */
    public static TeasersFragment newInstance(Long sectionId, String title) {
        TeasersFragment frag = new TeasersFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_SECTION_ID, sectionId);
        args.putString(ARG_TITLE, title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sectionId = getArguments().getLong(ARG_SECTION_ID);
        // title is declared on the superclass; it is set here because onActivityCreated passes it
        // to analytics.
        title = getArguments().getString(ARG_TITLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teasers, container, false);
        teasersList = (ListView) view.findViewById(R.id.teasers_list);
        emptyView = view.findViewById(R.id.empty);
        // The empty view shows until the teasers arrive.
        teasersList.setEmptyView(emptyView);
        adapter = new TeasersAdapter(getActivity(), this);
        teasersList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AnalyticsHelper.trackTeasersListScreen(getActivity(), title);
        // The request is started each time onActivityCreated runs, so a recreated fragment loads
        // the teasers again.
        getSpiceManager().execute(new TeasersRequest(sectionId, new GetTeasersRequestListener(this)), null, -1L, null);
    }

    @Override
    public void onTeaserSelected(Teaser teaser) {
        // Only the teaser's id and title are passed; the article screen loads the rest.
        ArticleActivity.startWithTeaser(getActivity(), teaser.id, teaser.title);
    }

    /**
     * A static class holding an explicit reference, instead of an anonymous one, so the fragment's
     * state can be checked when the answer comes back.
     */
    static class GetTeasersRequestListener implements RequestListener<TeasersSection.TeasersSectionList> {

        private final TeasersFragment fragment;

        GetTeasersRequestListener(TeasersFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRequestFailure(SpiceException exc) {
            TravappenLogger.log(exc.getMessage());
            // No UI work once the fragment has no activity.
            if (fragment.getActivity() != null) {
                Crouton.makeText(fragment.getActivity(), R.string.error_504, Style.ALERT).show();
            }
        }

        @Override
        public void onRequestSuccess(TeasersSection.TeasersSectionList sections) {
            // A null answer is ignored, so the list keeps showing its empty view.
            if (fragment.getActivity() != null && sections != null) {
                fragment.adapter.setSections(sections);
            }
        }
    }
}
