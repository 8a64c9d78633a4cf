/*
 * A two-panel screen for entering or recovering a password. Clicks reach onClick through the
 * binding class. Submitting a valid password, or choosing update, hands control back through
 * TuyaRecoverFragmentInjector and pops this fragment off the back stack.
 */
package com.fenvelin.concierge.ui.modules.cameras.tuyaRegister;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class TuyaRecoverFragment extends BaseFragment {

    EditText etTuyaPass;

    LinearLayout lyContent1;

    LinearLayout lyContent2;

    private TuyaRecoverFragmentInjector recoverFragmentInjector;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_tuya_recover;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                hideKeyboard();
                // A password shorter than 10 characters is rejected with an error on the field,
                // and the screen stays open. For example, "abc123" (6 characters) shows the error,
                // while "abcdefghij" (10 characters) is submitted.
                if (etTuyaPass.getText().toString().length() < 10) {
                    etTuyaPass.setError(getString(R.string.required_field));
                }else {
                    // The listener gets the text before the pop, so it receives the value the user
                    // typed.
                    recoverFragmentInjector.onPasswordSubmit(etTuyaPass.getText().toString());
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.btn_recover:
                // Swaps the first panel for the second. Nothing is sent until btn_update or
                // btn_enter is pressed.
                lyContent1.setVisibility(View.GONE);
                lyContent2.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_update:
                hideKeyboard();
                // The screen is popped before the listener is told, the reverse of the submit
                // case.
                getFragmentManager().popBackStack();
                recoverFragmentInjector.onPasswordUpdate();
                break;
        }
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        updateStatusBarColor(R.color.blue_status_bar);

        setToolbar(R.string.title_tuya_recover,
                null,
                R.color.white,
                R.color.buttonBlue,
                0,
                true);

    }

    /**
     * The callback contract the host implements to receive the typed password or an update
     * request.
     */
    public interface TuyaRecoverFragmentInjector {
        void onPasswordUpdate();

        void onPasswordSubmit(String password);
    }
}
