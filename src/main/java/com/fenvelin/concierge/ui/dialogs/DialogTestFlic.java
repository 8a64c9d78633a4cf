package com.fenvelin.concierge.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Tests the stored panic button: the user presses it twice; the screen reports a double press as
 * success and anything else as an error, and continue is enabled only after a success. Its content
 * is the fragment's view, so isVisible() tells the caller whether the test is on screen.
 */
public class DialogTestFlic extends DialogFragment {

    private final PrefsWD prefsWD;
    private final TestListener listener;
    private TextView tvMessage;
    private Button btnContinue;

    /**
     * The caller reports the presses and continues the test, so a dialog recreated by the system,
     * which has no caller, closes once resumed.
     */
    public DialogTestFlic() {
        this(null, null);
    }

    public DialogTestFlic(PrefsWD prefsWD, TestListener listener) {
        this.prefsWD = prefsWD;
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_test_flic, container, false);
        tvMessage = v.findViewById(R.id.tv_message);
        btnContinue = v.findViewById(R.id.btn_continue);
        ButtonsCollection.Buttons button = prefsWD == null ? null : prefsWD.getButton();
        tvMessage.setText(getString(R.string.test_button_press_twice, button == null ? "" : button.getName()));
        btnContinue.setOnClickListener(view -> {
            listener.onContinue();
            dismiss();
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
        }
    }

    public void showSuccess() {
        tvMessage.setText(R.string.test_button_success);
        btnContinue.setEnabled(true);
    }

    public void showError() {
        tvMessage.setText(R.string.test_button_error);
    }

    public interface TestListener {
        void onContinue();
    }
}
