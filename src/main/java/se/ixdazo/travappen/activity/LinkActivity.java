/*
 * Opens nothing of its own: it restarts the task at BootstrapActivity and finishes itself at once.
 */
package se.ixdazo.travappen.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class LinkActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapActivity.restartTask(this);
        finish();
    }
}
