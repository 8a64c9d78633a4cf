/*
 * Dialog type holding a title text view and a date list, both set by its view binding class.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AddressDialog extends Dialog {

    TextView tvTitleDate;
    RecyclerView rvDates;

    protected AddressDialog() {
        super(null);
    }
}
