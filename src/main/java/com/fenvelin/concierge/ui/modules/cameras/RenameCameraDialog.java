/*
 * A Dialog holding a confirm button, a text view and an EditText for the new name, whose fields
 * its view binding fills.
 */
package com.fenvelin.concierge.ui.modules.cameras;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class RenameCameraDialog extends Dialog {

    Button btnConfirm;
    TextView tvCameraRename;
    EditText etNewName;

    protected RenameCameraDialog() {
        super(null);
    }

}
