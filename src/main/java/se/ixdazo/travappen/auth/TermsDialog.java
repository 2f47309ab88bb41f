/*
 * Builds the terms-of-use dialog inside a DialogFragment; its OK button has no listener, so
 * pressing it only dismisses the dialog.
 */
package se.ixdazo.travappen.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import se.ixdazo.travappen.R;

/**
 * The terms of use, shown from the register screen's terms link.
 */
public class TermsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.terms_title)
                .setMessage(R.string.terms_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
