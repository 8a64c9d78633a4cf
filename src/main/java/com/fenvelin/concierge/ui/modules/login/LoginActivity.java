/*
 * Hosts the login flow. On first creation it shows either the login screen or account
 * verification, depending on the launching intent. It also hands a code read from an SMS result to
 * whichever recovery or verification fragment is current.
 */
package com.fenvelin.concierge.ui.modules.login;

import android.content.Intent;
import android.os.Bundle;

import com.fenvelin.concierge.ui.base.LocationPermissionActivity;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFragment;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationFragment;
import com.fenvelin.serviciosmunicipales.R;

public class LoginActivity extends LocationPermissionActivity {

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState != null) return;

        final Bundle bundle = getIntent().getExtras();

        // ACTION_VERIF_ACC set to true opens verification for the stored profile. Missing extras or
        // false show login.
        if((bundle != null) && bundle.getBoolean("ACTION_VERIF_ACC")){
            showFragment(RegisterVerificationFragment.newInstance(sessionManager.getProfile()), false);
        }else{
            showFragment(LoginFragment.newInstance(), false);
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 99 with RESULT_OK is handled, and other results go no further than super.
        switch (requestCode) {
            case 99:
                if (resultCode == RESULT_OK) {
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    // The code is the last space-separated word, so "Your code is 4821" gives
                    // "4821". A message of only spaces splits into an empty array, which the
                    // length check skips.
                    String[] messages = message.split(" ");
                    if (messages.length > 0) {
                        // The same word goes to fillCodeFields or setVerificationCode depending on
                        // the current fragment, and other fragments get nothing.
                        if (getCurrentFragment() instanceof RecoveryFragment)
                            ((RecoveryFragment) getCurrentFragment()).fillCodeFields(messages[messages.length-1]);
                        if (getCurrentFragment() instanceof RegisterVerificationFragment)
                            ((RegisterVerificationFragment) getCurrentFragment()).setVerificationCode(messages[messages.length-1]);
                    }
                }
        }
    }
}
