/*
 * Connects RaceFragment's view fields to the views found by id in a source view. It also attaches
 * click listeners that call the fragment's showTips, showInterviews, showNotes and showStatistics.
 * ButterKnife.inject(this, rootView) in RaceFragment.onCreateView leads to inject. reset nulls the
 * same twelve fields that inject assigns.
 */
package se.ixdazo.travappen.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.view.RaceSummary;

public class RaceFragment$$ViewInjector {
  /**
   * Every lookup is findRequiredView, which fails with the given description when the id is
   * absent. A layout missing any of these ids therefore stops injection.
   */
  public static void inject(ButterKnife.Finder finder, final RaceFragment target, Object source) {
    View view;
    // tipsSection is both stored and made clickable. A tap anywhere on it runs showTips.
    view = finder.findRequiredView(source, R.id.tipsSection, "field 'tipsSection' and method 'showTips'");
    target.tipsSection = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showTips();
        }
      });
    target.raceSummary = (RaceSummary) finder.findRequiredView(source, R.id.raceSummary, "field 'raceSummary'");
    target.tipsLabel = (TextView) finder.findRequiredView(source, R.id.tipsLabel, "field 'tipsLabel'");
    target.raceContainer = (ViewGroup) finder.findRequiredView(source, R.id.raceContainer, "field 'raceContainer'");
    target.eventNameLabel = (TextView) finder.findRequiredView(source, R.id.eventNameLabel, "field 'eventNameLabel'");
    // The field sectionButtons is filled from the id secionButtons. The id and the description
    // keep that spelling.
    target.sectionButtons = (RadioGroup) finder.findRequiredView(source, R.id.secionButtons, "field 'secionButtons'");
    // The three radio buttons are stored and each gets a listener. Tapping one switches every
    // horse view to that button's page.
    view = finder.findRequiredView(source, R.id.interviewButton, "field 'interviewButton' and method 'showInterviews'");
    target.interviewButton = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showInterviews();
        }
      });
    view = finder.findRequiredView(source, R.id.notesButton, "field 'notesButton' and method 'showNotes'");
    target.notesButton = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showNotes();
        }
      });
    view = finder.findRequiredView(source, R.id.statisticsButton, "field 'statisticsButton' and method 'showStatistics'");
    target.statisticsButton = (android.widget.RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showStatistics();
        }
      });
    target.trackInformationLabel = (TextView) finder.findRequiredView(source, R.id.trackInformation, "field 'trackInformationLabel'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    // Kept as a plain View, with no cast, since the fragment only changes its visibility.
    target.bottomTrackInformation = finder.findRequiredView(source, R.id.bottomTrackInformation, "field 'bottomTrackInformation'");
    // No field keeps this view. Its click listener only shows a short toast in the fragment's
    // activity.
    view = finder.findRequiredView(source, R.id.tipsButtonLayout, "method 'onTipsClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          android.widget.Toast.makeText(target.getActivity(), "RR", android.widget.Toast.LENGTH_SHORT).show();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views themselves.
   */
  public static void reset(RaceFragment target) {
    target.tipsSection = null;
    target.raceSummary = null;
    target.tipsLabel = null;
    target.raceContainer = null;
    target.eventNameLabel = null;
    target.sectionButtons = null;
    target.interviewButton = null;
    target.notesButton = null;
    target.statisticsButton = null;
    target.trackInformationLabel = null;
    target.progressBar = null;
    target.bottomTrackInformation = null;
  }
}
