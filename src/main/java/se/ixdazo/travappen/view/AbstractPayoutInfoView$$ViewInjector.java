/*
 * Binds the six view fields of an AbstractPayoutInfoView to views looked up by id in a source
 * object, and reset clears them again. inject must run before the view's show methods touch those
 * fields.
 */
package se.ixdazo.travappen.view;

import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AbstractPayoutInfoView$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is not found, and uses the quoted text to name
   * the field.
   */
  public static void inject(ButterKnife.Finder finder, AbstractPayoutInfoView target, Object source) {
    target.turnoverRow = (TableRow)finder.findRequiredView(source, 2131296498, "field 'turnover'");
    target.turnoverValue = (TextView)finder.findRequiredView(source, 2131296499, "field 'turnoverValue'");
    target.systemRow = (TableRow)finder.findRequiredView(source, 2131296500, "field 'system'");
    target.systemValue = (TextView)finder.findRequiredView(source, 2131296501, "field 'systemValue'");
    target.payoutsRow = (TableRow)finder.findRequiredView(source, 2131296502, "field 'payouts'");
    target.rattHeader = (TextView)finder.findRequiredView(source, 2131296503, "field 'rattHeader'");
  }

  public static void reset(AbstractPayoutInfoView target) {
    target.turnoverRow = null;
    target.turnoverValue = null;
    target.systemRow = null;
    target.systemValue = null;
    target.payoutsRow = null;
    target.rattHeader = null;
  }
}
