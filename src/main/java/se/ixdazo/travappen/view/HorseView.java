package se.ixdazo.travappen.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Horse;

/**
 * Start-list card for one horse: the header (the scratched variant for a scratched horse) above one
 * of three pages, statistics, interview or notes, switched by the card's own buttons. Built off
 * the UI thread, so the constructor only builds views; refresh starts the notes loader.
 */
public class HorseView extends LinearLayout {

    private Horse horse;
    private OnPageSelectedListener pageSelectedListener;
    private PageType page = PageType.STATISTICS;
    /**
     * 0 until refresh has filled the card.
     */
    private int status = 0;

    private HorseHeaderView headerView;
    private RadioGroup pageButtons;
    private HorseStatisticsView statisticsView;
    private HorseInterviewView interviewView;
    private HorseNotesView notesView;

    public HorseView(Context context, Horse horse, BettingEventInfo bettingEventInfo, OnPageSelectedListener pageSelectedListener) {
        super(context);
        this.horse = horse;
        this.pageSelectedListener = pageSelectedListener;
        setOrientation(LinearLayout.VERTICAL);

        headerView = horse.isScratched() ? new ScratchedHorseView(context) : new HorseHeaderView(context);
        headerView.setHorse(horse);
        addView(headerView);

        View.inflate(context, R.layout.view_horse, this);
        pageButtons = ButterKnife.findById(this, R.id.horse_page_buttons);
        statisticsView = ButterKnife.findById(this, R.id.horse_statistics);
        interviewView = ButterKnife.findById(this, R.id.horse_interview);
        notesView = ButterKnife.findById(this, R.id.horse_notes);

        statisticsView.setHorse(horse);
        interviewView.setInterview(horse.getInterview() != null ? horse.getInterview() : bettingEventInfo.getHorseInterviewFallbackMessage());
        notesView.setHorseView(this);

        setPageButton(R.id.horse_statistics_button, PageType.STATISTICS);
        setPageButton(R.id.horse_interview_button, PageType.INTERVIEW);
        setPageButton(R.id.horse_notes_button, PageType.NOTES);
    }

    private void setPageButton(int id, final PageType pageType) {
        ButterKnife.findById(this, id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPage(pageType, true);
            }
        });
    }

    public final void setHorseListener(HorseHeaderView.HorseListener listener) {
        headerView.setListener(listener);
    }

    /**
     * On the UI thread: the notes come from a loader of the activity.
     */
    public final void refresh() {
        notesView.setHorse(horse);
        status = 1;
    }

    /**
     * Shows the page and checks its button; with notify, the listener is told.
     */
    public final void setPage(PageType page, boolean notify) {
        this.page = page;
        statisticsView.setVisibility(page == PageType.STATISTICS ? View.VISIBLE : View.GONE);
        interviewView.setVisibility(page == PageType.INTERVIEW ? View.VISIBLE : View.GONE);
        notesView.setVisibility(page == PageType.NOTES ? View.VISIBLE : View.GONE);
        pageButtons.check(page == PageType.STATISTICS ? R.id.horse_statistics_button
                : page == PageType.INTERVIEW ? R.id.horse_interview_button : R.id.horse_notes_button);
        if (notify) {
            pageSelectedListener.updateSectionButtons(page);
        }
    }

    public final PageType getPage() {
        return page;
    }

    /**
     * The starting number, as a race's picks (MyBetUserData.RaceUserData.selectedHorses) hold it.
     */
    public final Integer getHorseId() {
        return (int) horse.getStartingNr();
    }

    public final void setHorseSelected(boolean selected) {
        headerView.horseNumberView.setChecked(selected);
    }

    public final int getStatus() {
        return status;
    }

    /**
     * A note was added, edited or deleted: the notes page is shown.
     */
    public final void onNotesChanged() {
        setPage(PageType.NOTES, true);
    }

    public final void onNotesRefreshed() {
        setPage(PageType.NOTES, true);
    }

    /**
     * Told when a horse card's page changes.
     */
    public interface OnPageSelectedListener {
        void updateSectionButtons(PageType pageType);
    }

    /**
     * The pages of a horse card.
     */
    public enum PageType {
        STATISTICS, INTERVIEW, NOTES
    }
}
