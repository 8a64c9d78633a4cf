/*
 * Shown to a disabled user, this dialog displays a phone number reduced to its digits, with a
 * fixed label on the line below. Tapping that text dismisses the dialog and opens the dialer with
 * the same digits. The phone string survives recreation through the saved state. onResume centers
 * the window and sizes it to 95% of the screen width.
 */
package com.fenvelin.concierge.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.serviciosmunicipales.R;

public class UserDisabledDialog extends DialogFragment {

    private String phone;

    private TextView phoneText;
    private ImageView btnClose;

    /**
     * The framework needs this constructor for recreation; phone is then restored in onCreate from
     * the saved state.
     */
    public UserDisabledDialog() {
    }

    /**
     * phone must be non-null; it is used as-is only after non-digits are stripped in onCreateView.
     * It is kept in the saved state, so a dialog recreated by the system shows it again.
     */
    public UserDisabledDialog(String phone){
        this.phone = phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            phone = savedInstanceState.getString("phone");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phone", phone);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_user_disabled, container, false);

        phoneText = (TextView) view.findViewById(R.id.tv_phone);

        btnClose = (ImageView) view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v -> dismiss());

        // Keep only the digits of the phone number
        String number = phone.replaceAll("\\D+","");

        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        // The digits-only string is both shown and dialed, so formatting characters never reach
        // the tel: URI. For example, "(55) 1234-5678" becomes "5512345678".
        phoneText.setText(number + "\nCentro de Unión");
        phoneText.setOnClickListener((View v) -> {
            dismiss();
            // ACTION_DIAL opens the dialer prefilled and does not place the call itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
            startActivity(intent);
        });

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // For example, a 720 px wide display gives a 684 px wide window.
        int width = (int) (size.x * 0.95);

        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
