/*
 * Builds an alert with call and cancel buttons; only call reaches the listener, with the fixed
 * emergency number, and the alert closes on either button.
 */
package com.fenvelin.concierge.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvelin.serviciosmunicipales.R;

/**
 * Offers to call the emergency number once the panic button works; the listener places the call.
 */
public class DialogEmergencyService extends DialogFragment {

    private static final String EMERGENCY_NUMBER = "911";

    private final EmergencyListener listener;

    /**
     * Used when the system recreates the fragment; with no listener the call button only closes
     * the dialog, because the press is ignored when listener is null.
     */
    public DialogEmergencyService() {
        this(null);
    }

    public DialogEmergencyService(EmergencyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.emergency_service_message)
                .setPositiveButton(R.string.all_call, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOpenDial(EMERGENCY_NUMBER);
                    }
                })
                .setNegativeButton(R.string.all_cancel, null)
                .create();
    }

    public interface EmergencyListener {
        void onOpenDial(String number);
    }
}
