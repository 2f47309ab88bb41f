/*
 * Shows the settings screen: on creation it places a SettingsFragment in the window's root content
 * view, enables the action bar's home-as-up button and sets the title from the settings_title
 * string.
 */
package se.ixdazo.travappen.activity;

import android.os.Bundle;

import com.uphyca.galette.SendAppView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.fragment.SettingsFragment;

public class SettingsActivity extends BaseActivity {

    @SendAppView(screenName = "Settings")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SettingsFragment prefsFragment = new SettingsFragment();

        // Replacing android.R.id.content lets the fragment fill the root view without a layout
        // file.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, prefsFragment)
                .commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        final String settingsLabel = getString(R.string.settings_title);
        setActionBarTitle(settingsLabel);
    }
}
