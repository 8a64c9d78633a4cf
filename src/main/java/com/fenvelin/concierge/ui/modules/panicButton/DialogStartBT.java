/*
 * Asks the user to turn on Bluetooth. The enable button reports through StartBTBack, when one was
 * given, and then closes the dialog; the close icon only closes it.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.serviciosmunicipales.R;

public class DialogStartBT extends DialogFragment {
    private StartBTBack listener;

    public DialogStartBT() {
    }

    public DialogStartBT(StartBTBack listener) {
        this.listener = listener;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_startbt, container, false);

        View btn = v.findViewById(R.id.btnEnableBT);

        // Because of the null check, a dialog built with the no-argument constructor still closes
        // on this button without reporting anything.
        btn.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBack();
            }
            dismiss();
        });


        v.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());


        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    public interface StartBTBack {
        void onBack();
    }
}
