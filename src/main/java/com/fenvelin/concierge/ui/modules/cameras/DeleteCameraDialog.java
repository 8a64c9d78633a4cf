/*
 * A Dialog holding a cancel button, a delete button and a text view, whose fields its view binding
 * fills.
 */
package com.fenvelin.concierge.ui.modules.cameras;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

public class DeleteCameraDialog extends Dialog {

    Button btnCancel;
    Button btnDelete;
    TextView tvCameraDelete;

    protected DeleteCameraDialog() {
        super(null);
    }

}
