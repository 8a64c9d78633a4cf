package com.fenvelin.concierge.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Tests the stored panic button: the user presses it twice; the screen reports a double press as
 * success and anything else as an error, and continue is enabled only after a success.
 */
public class DialogTestFlic extends DialogFragment {

    private final PrefsWD prefsWD;
    private final TestListener listener;
    private AlertDialog dialog;

    public DialogTestFlic(PrefsWD prefsWD, TestListener listener) {
        this.prefsWD = prefsWD;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ButtonsCollection.Buttons button = prefsWD.getButton();
        dialog = new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.test_button_press_twice, button == null ? "" : button.getName()))
                .setPositiveButton(R.string.register_continue, (d, which) -> listener.onContinue())
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false));
        return dialog;
    }

    public void showSuccess() {
        dialog.setMessage(getString(R.string.test_button_success));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }

    public void showError() {
        dialog.setMessage(getString(R.string.test_button_error));
    }

    public interface TestListener {
        void onContinue();
    }
}
