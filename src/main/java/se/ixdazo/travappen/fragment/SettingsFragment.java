/*
 * Shows the name of the app's signed-in account and offers a logout button. Logout goes through
 * AuthUtils.logout, which removes the accounts and returns to the main screen.
 */
package se.ixdazo.travappen.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.auth.AuthUtils;

/**
 * Shows the signed-in account and lets the user log out.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_settings, container, false);
        final Account[] accounts = AccountManager.get(getActivity()).getAccountsByType("se.ixdazo.travappen");
        // Only the first account of the app's type is shown; with no account, the label keeps the
        // layout's own text.
        if (accounts.length > 0) {
            ((TextView) view.findViewById(R.id.settings_account))
                    .setText(getString(R.string.settings_account, accounts[0].name));
        }
        view.findViewById(R.id.settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() is read at click time, when the fragment is attached and showing.
                AuthUtils.logout(getActivity());
            }
        });
        return view;
    }
}
