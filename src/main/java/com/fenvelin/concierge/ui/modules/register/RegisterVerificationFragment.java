/*
 * Runs the phone-verification step of registration. The user confirms a phone number, the
 * presenter registers the profile, and the screen then switches to code entry and listens for the
 * SMS. The fragment owns the widgets, permissions and services, while
 * RegisterVerificationPresenter makes the network calls and answers through
 * RegisterVerificationView. The Profile from the arguments is shared with the presenter, which
 * reads and changes the same object. smsRetrieverStarted marks that code entry is active and
 * changes how back navigation behaves, and clicks arrive through onClick from the view binding.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import core.data.source.remote.api.FormsSource;

import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.services.TimerService;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.concierge.utils.SmsBroadcastReceiver;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class RegisterVerificationFragment extends BaseFragment implements RegisterVerificationView {

    Button btnSendCode;
    Button btnContinue;
    TextView tvResend;
    EditText etPhoneNumber;
    EditText etVerificationCode;
    TextView tvText;
    ImageView ivShield;

    /**
     * Set by RegisterVerificationFragment_MembersInjector, as is retrofit below. Both must be set
     * before onCreate, because the presenter keeps the values it receives there.
     */
    FormsSource cache;

    Retrofit retrofit;

    private Profile profile;
    /**
     * True once startSmsRetriever has run. From then on, back and the back icon close the whole
     * activity instead of returning to the previous fragment.
     */
    private boolean smsRetrieverStarted = false;
    /**
     * Registered on the activity at most once per view. onDestroyView unregisters it and sets it
     * to null so a later view can register again.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;

    private RegisterVerificationPresenter presenter;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_register_verification;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the key that newInstance writes. If the fragment is built without newInstance,
        // getArguments() is null and this line throws.
        profile = getArguments().getParcelable("PROFILE");

        // cache, preference, gson and retrofit are captured now, so injection must already have
        // happened.
        presenter = new RegisterVerificationPresenter(this, cache, preference, gson, retrofit);
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);

        setTintPrimary(btnContinue, btnSendCode, ivShield);
        setTextColorPrimary(tvResend, tvText);

        // Resend and continue stay disabled until startSmsRetriever enables them; at first only
        // send-code is usable.
        disableView(tvResend);
        disableView(btnContinue);


        // A profile that already carries a 10-digit number, for example 0123456789, skips the
        // phone step and goes straight to code entry.
        if (profile != null && profile.getPhoneNumber() != null && profile.getPhoneNumber().length() == 10) {
            etPhoneNumber.setText(profile.getPhoneNumber());
            startSmsRetriever();
        }
    }


    /**
     * SUBMIT
     */
    private void submitVerificationCode() {
        // Validates the code and sends it only if it passes. An empty code or one shorter than 4
        // characters is rejected, so 123 fails and 1234 goes on to the connectivity check.
        boolean cancel = false;

        View focusView = null;

        // Store the value at the time of the verification attempt.
        String verificationCode = etVerificationCode.getText().toString();

        // Check for a valid verificationCode, if the user entered one.
        if (TextUtils.isEmpty(verificationCode)) {
            etVerificationCode.setError(getString(R.string.verification_enter_valid_code));
            focusView = etVerificationCode;
            cancel = true;
        } else if (verificationCode.length() < 4) {
            etVerificationCode.setError(getString(R.string.verification_code_must_have_10_digits));
            focusView = etVerificationCode;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt the verification and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Send the code for verification when there is a connection.
            if (hasInternetConnectionOrShowSnackbar()) {
               // The result comes back through the presenter, which handles the progress dialog
               // and any error.
               presenter.verifyCode(verificationCode);
            }
        }
    }


    /**
     * SUBMIT
     */
    private void validatePhoneNumber() {
        // Compares the phone length with the max_length_phone_number resource and rejects a
        // shorter entry. Nothing is sent here: a valid number only opens the confirmation dialog,
        // and registration starts from its positive button.
        boolean cancel = false;

        View focusView = null;

        // Check for a valid phone number, if the user entered one.
        if (TextUtils.isEmpty(etPhoneNumber.getText())) {
            etPhoneNumber.setError(getString(R.string.register_enter_phone));
            focusView = etPhoneNumber;
            cancel = true;
        } else if (etPhoneNumber.getText().length() < getResources().getInteger(R.integer.max_length_phone_number)) {
            etPhoneNumber.setError(getString(R.string.login_phone_needs_more_digits));
            focusView = etPhoneNumber;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't ask for confirmation and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public boolean onBackPressed() {

        // Once code entry is active the activity is finished, but super.onBackPressed() still runs
        // and its result is returned.
        if (smsRetrieverStarted) {
            getActivity().finish();
        }

        return super.onBackPressed();
    }

    /**
     * EVENTS
     */
    public void onClick(View view) {
        // Single handler for all five views wired in the view binding, dispatched by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                if (smsRetrieverStarted) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
                break;
            case R.id.btn_continue:
                // The code is submitted only when location permission (request code 100), a
                // connection and enabled GPS all check out, in that order. The first failed check
                // stops the chain.
                if (hasPermissionsOrRequest(100, new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
                    if (hasInternetConnectionOrShowSnackbar()) {
                        if (hasGpsEnabledOrShowSnackbar())
                            submitVerificationCode();
                    }
                }
                break;
            case R.id.btn_restart:
                restartApp();
                break;
            case R.id.btn_send_code:
                validatePhoneNumber();
                break;
            case R.id.tv_resend:
                // canResendCode decides whether the wait is over. If it is, a resend is sent and
                // the timer restarts. Otherwise the timer is started if TimerService.running is
                // false and the remaining time is shown, so the wait keeps counting even if the
                // service had stopped.
                if (preference.canResendCode()) {
                    if (hasInternetConnectionOrShowSnackbar()) {
                        presenter.resendCode();
                        startTimerService();
                    }
                } else {
                    if (!TimerService.running) {
                        startTimerService();
                    }

                    messageSnackBar(String.format(getString(R.string.verification_wait_to_resend_code), TimerService.getRemainingTimeText(getContext())));
                }
                break;
        }
    }

    public void showConfirmDialog() {
        // profile must be non-null here; its email and the typed phone fill the message
        // placeholders.
        String message = getString(R.string.register_confirm_message, etPhoneNumber.getText().toString(), profile.getEmail());
        AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style
                .Theme_AppCompat_Light_Dialog_Alert).create();
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.register_correct), (dialog, which) -> {
            // The phone is copied into the profile only on confirmation. The negative button
            // leaves the profile unchanged.
            profile.setPhoneNumber(etPhoneNumber.getText().toString());

            presenter.registerProfile(profile);
        });

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.register_its_bad), (dialog, which)
                -> dialog.dismiss());
        alertDialog.show();
    }


    /**
     * UTILS
     */

    private void disableView(View view) {
        // Half alpha plus disabled is the dimmed state; enableView restores both values.
        view.setAlpha(0.5f);
        view.setEnabled(false);
    }

    private void enableView(View view) {
        view.setAlpha(1f);
        view.setEnabled(true);
    }

    /**
     * Factory that stores the profile under the key onCreate reads, so use it instead of the
     * constructor.
     */
    public static RegisterVerificationFragment newInstance(Profile profile) {
        RegisterVerificationFragment fragment = new RegisterVerificationFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("PROFILE", profile);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * INTERFACE IMPLEMENTATION
     */
    @Override
    public void onAlreadyRegistered() {
    }
    
    public void startTimerService() {
        Intent intent = new Intent(getContext(), TimerService.class);
        // Started on the activity; stopTimerService sends the matching stop, which the presenter
        // triggers after a failed verification or resend.
        getActivity().startService(intent);
    }

    @Override
    public void stopTimerService() {
        Intent intent = new Intent(getContext(), TimerService.class);
        getActivity().stopService(intent);
    }

    /**
     * This can run several times: from onViewReady, after code 0 on registration, and after each
     * resend. The receiver is registered on the activity only once per view.
     */
    @Override
    public void startSmsRetriever() {
        // Start listening for a matching SMS message.
        Task task = SmsRetriever.getClient(getContext()).startSmsUserConsent((String) null);

        // Passing null as the sender does not limit which sender's message is accepted. Both
        // listeners only log the outcome.
        task.addOnSuccessListener((OnSuccessListener<Void>) aVoid -> {
            Log.i(TAG, "Successfully started retriever");
        });

        task.addOnFailureListener((OnFailureListener) e -> Log.i(TAG, "Failed to start retriever"));

        // Create a filter for the broadcast that carries the retrieved SMS
        IntentFilter filter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Register the SMS BroadcastReceiver
        if (smsBroadcastReceiver == null) {
            // The null check stops repeat calls, such as after a resend, from registering a second
            // receiver.
            smsBroadcastReceiver = new SmsBroadcastReceiver(getActivity());
            getActivity().registerReceiver(smsBroadcastReceiver, filter);
        }

        // Switches the screen to code entry: the phone field is locked, send-code is dimmed, and
        // continue and resend are enabled.
        smsRetrieverStarted = true;

        etPhoneNumber.setEnabled(false);

        disableView(btnSendCode);
        enableView(btnContinue);
        enableView(tvResend);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so the activity stops delivering to the receiver of a
        // destroyed view.
        if (smsBroadcastReceiver != null) {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
            smsBroadcastReceiver = null;
        }
        super.onDestroyView();
    }




    public void setVerificationCode(String verificationCode) {
        // Only fills the field; the code is submitted when continue is pressed.
        etVerificationCode.setText(verificationCode);
    }

    @Override
    public void restartApp() {
        // Clears the session and disables push before opening the splash. NEW_TASK together with
        // CLEAR_TASK removes the current task's activities, so the splash starts a fresh task.
        preference.clearSession();

        OneSignal.disablePush(true);

        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showStates(ArrayList<StateResponse.State> states) {

    }

    @Override
    public void showColonias(ArrayList<ColoniaResponse> colonias) {

    }

    @Override
    public void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipalities) {

    }

    @Override
    public void showNarrowCircumstances(ArrayList<NarrowCResponse.NarrowCircumstances> narrowCircumstances) {

    }


    @Override
    public void goToSplash() {
        // Finishes this activity and opens the splash without clearing the task, unlike
        // restartApp.
        getActivity().finish();

        startActivity(new Intent(getContext(), SplashActivity.class));
    }
}
