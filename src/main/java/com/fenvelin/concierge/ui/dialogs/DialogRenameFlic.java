/*
 * Shows an EditText prefilled with the button's current name inside an alert; save writes the
 * trimmed text back into the same Buttons object, and both buttons report to the listener.
 */
package com.fenvelin.concierge.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Edits the name of a panic button; saving hands the renamed button to the listener.
 */
public class DialogRenameFlic extends DialogFragment {

    private final ButtonsCollection.Buttons button;
    private final RenameListener listener;

    /**
     * The caller saves the name, so a dialog recreated by the system, which has no caller, closes
     * once resumed.
     */
    public DialogRenameFlic() {
        this(new ButtonsCollection.Buttons(), null);
    }

    public DialogRenameFlic(ButtonsCollection.Buttons button, RenameListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText etName = new EditText(requireContext());
        etName.setText(button.getName());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rename_button_title)
                .setView(etName)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // Changes the caller's object in place, so it is already renamed when
                    // onRenamed runs; "  Home " is stored as "Home", and a blank field is stored
                    // as an empty name.
                    button.setName(etName.getText().toString().trim());
                    listener.onRenamed(button);
                })
                .setNegativeButton(R.string.all_cancel, (dialog, which) -> listener.onCancel())
                .create();
    }

    /**
     * Closing here, before either button can be pressed, keeps the button handlers from ever
     * running without a listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
        }
    }

    public interface RenameListener {
        void onCancel();

        void onRenamed(ButtonsCollection.Buttons button);
    }
}
