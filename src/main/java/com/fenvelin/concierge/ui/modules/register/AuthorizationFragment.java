/*
 * Shows the permission-authorization screen. onViewReady sets the status bar and toolbar colors,
 * then bolds fixed character ranges in three bound text views. It relies on those text views
 * already being bound. The authorize button's click, wired by the view binding, requests location
 * and/or phone-state permissions depending on two checkboxes. It then pushes the email
 * registration screen and records in the shared preference that authorization was accepted.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class AuthorizationFragment extends BaseFragment {

    TextView tvSubtitle;
    TextView tvGps;
    TextView tvSim;
    TextView tvNote;
    CheckBox chbxLocation;
    CheckBox chbxCall;
    CheckBox chbxGps;
    CheckBox chbxSim;

    public AuthorizationFragment() {

    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {

        updateStatusBarColor(R.color.blue_status_bar);
        setToolbar(R.string.authorization, null, R.color.white, R.color.buttonBlue, 0, true);
        applySpanStyles();
    }

    public void onClick(View v) {

        // Both location cases use request code 100, and phone state alone uses 300. With neither
        // box checked, no permission is requested.
        if(chbxLocation.isChecked() && chbxCall.isChecked()){
            hasPermissionsOrRequest(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE});
        }
        else if(chbxLocation.isChecked()){
            hasPermissionsOrRequest(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
        else if(chbxCall.isChecked()){
            hasPermissionsOrRequest(300, new String[]{Manifest.permission.READ_PHONE_STATE});
        }

        // Navigation and the accepted flag run on every click, whichever boxes are checked.
        pushFragment(new RegisterEmailFragment(), false);
        preference.setAuthorizationAccepted(true);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_authorization;
    }

    private void applySpanStyles() {

        // Offsets are fixed character positions in the current resource texts. If a translated
        // text is shorter than an end offset, setSpan throws IndexOutOfBoundsException.
        SpannableString str = new SpannableString(tvGps.getText());
        str.setSpan(new StyleSpan(Typeface.BOLD), 6, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGps.setText(str);

        str = new SpannableString(tvSim.getText());
        str.setSpan(new StyleSpan(Typeface.BOLD), 21, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Counts back from the end, so a 100-character text gets characters 54 to 100 bolded.
        str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - 46, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSim.setText(str);

        str = new SpannableString(tvNote.getText());
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(str);
    }
}
