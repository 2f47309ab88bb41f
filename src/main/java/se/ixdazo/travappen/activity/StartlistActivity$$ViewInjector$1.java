package se.ixdazo.travappen.activity;

/**
 * Routes clicks on the my_bet view to showMyBet.
 */
final class StartlistActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  private se.ixdazo.travappen.activity.StartlistActivity activity;

  StartlistActivity$$ViewInjector$1(StartlistActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(
    android.view.View view
  ) {
    activity.showMyBet();
  }
}
