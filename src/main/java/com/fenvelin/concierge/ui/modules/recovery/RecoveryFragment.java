/*
 * Drives a two-step password recovery screen: the user enters a phone number to request a code,
 * then types a four-character code and a new password twice. Input checks run here before
 * RecoveryPresenter makes each network call. The presenter answers through RecoveryView, which
 * either swaps the phone layout for the password layout or clears the back stack. The visibility
 * of lyPhone and lyPass tells which step is showing, and back navigation reads it. Once the
 * password step appears, an SMS user-consent request starts and a broadcast receiver stays
 * registered until the fragment is destroyed.
 */
package com.fenvelin.concierge.ui.modules.recovery;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import core.data.source.remote.api.FormsSource;

import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.utils.EditTextValidator;
import com.fenvelin.concierge.utils.SmsBroadcastReceiver;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.util.regex.Pattern;

import retrofit2.Retrofit;

/**
 * Serves as its own TextWatcher and key listener for the four code boxes, so one pair of handlers
 * covers all of them.
 */
public class RecoveryFragment extends BaseFragment implements RecoveryView, TextWatcher,View.OnKeyListener {

    public static final String TAG = RecoveryFragment.class.getSimpleName();

    /**
     * Set through RecoveryFragment_MembersInjector and passed to the presenter along with
     * retrofit, so both must be set before a presenter is built.
     */
    FormsSource api;

    Retrofit retrofit;

    /**
     * Visible during the phone-number step; onBackPressed checks it to decide whether to leave the
     * screen or step back.
     */
    LinearLayout lyPhone;

    EditText edPhoneNumber;

    /**
     * One character each; onClick joins them in order 1 to 4 to form the code sent to the server.
     */
    EditText etCode1;
    EditText etCode2;
    EditText etCode3;
    EditText etCode4;

    LinearLayout lyPass;
    EditText etNewPass;
    EditText etNewPassConfirm;

    TextView tvWeSend;

    Button btnRecovery;
    Button btnResetPsswd;

    RecoveryPresenter presenter;

    /**
     * Null until the password step first registers it; onDestroy unregisters it and sets it back
     * to null.
     */
    private SmsBroadcastReceiver smsReceiver;

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_recovery;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState, View view) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);

        setTintPrimary(btnRecovery, btnResetPsswd);
        setTextColorPrimary(tvWeSend);

        EditTextValidator.addTextFormatter(edPhoneNumber,
                new String[][]{ValidationUtils.NON_DIGIT_REPLACEMENTS});

        // Built again here from the injected fields, replacing the presenter created in onCreate.
        presenter = new RecoveryPresenter(this, api, preference, gson, retrofit);

        // Pressing Done runs the same checks and request as the Recovery button, and returning
        // true consumes the action.
        edPhoneNumber.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                requestRecoveryCode();
                return true;
            }
            return false;
        });

        // All four boxes share the same handlers, so those handlers tell the boxes apart by which
        // one has focus, not by the event source.
        etCode1.setOnKeyListener(this::onKey);
        etCode1.addTextChangedListener(this);
        etCode2.setOnKeyListener(this::onKey);
        etCode2.addTextChangedListener(this);
        etCode3.setOnKeyListener(this::onKey);
        etCode3.addTextChangedListener(this);
        etCode4.setOnKeyListener(this::onKey);
        etCode4.addTextChangedListener(this);
    }

    public void onClick(View view) {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btnRecovery:
                requestRecoveryCode();
                break;
            case R.id.btn_reset_password:
                // An empty code box stops the reset here, before any password check runs.
                if (TextUtils.isEmpty(etCode1.getText()) || TextUtils.isEmpty(etCode2.getText()) || TextUtils.isEmpty(etCode3.getText()) || TextUtils.isEmpty(etCode4.getText())) {
                    errorSnackBar(getString(R.string.verification_code_must_have_10_digits));
                } else {
                    Boolean hasError = false;

                    // Requires at least one letter and one digit, with 6 to 40 characters drawn
                    // from letters, digits and the listed symbols. "abc123" passes, "abcdef" fails
                    // for lacking a digit, and "ab1" is too short.
                    Pattern pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d@#$!¿?=_+*/@%^&':;,.]{6,40}$");

                    if (TextUtils.isEmpty(etNewPass.getText()) || !pattern.matcher(etNewPass.getText()).matches()) {
                        etNewPass.setError(getString(R.string.login_register_pass_info));
                        // Focus goes only to the first failing field; the checks run in field
                        // order, so hasError shows whether an earlier field already failed.
                        if (!hasError) {
                            etNewPass.requestFocus();
                        }
                        hasError = true;
                    }

                    if (TextUtils.isEmpty(etNewPassConfirm.getText()) || !pattern.matcher(etNewPassConfirm.getText()).matches()) {
                        etNewPassConfirm.setError(getString(R.string.login_register_pass_info));
                        if (!hasError) {
                            etNewPassConfirm.requestFocus();
                        }
                        hasError = true;
                    }

                    // The mismatch snackbar appears only when both fields passed the pattern, so
                    // at most one message shows at a time.
                    if (!etNewPass.getText().toString().equals(etNewPassConfirm.getText().toString())) {
                        if (!hasError) {
                            errorSnackBar(getString(R.string.register_not_match));
                        }
                        hasError = true;
                    }

                    // The connectivity check runs only after validation passes, so the offline
                    // snackbar never stacks on field errors. The presenter's error path dismisses
                    // the dialog.
                    if (!hasError && hasInternetConnectionOrShowSnackbar()) {
                        showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
                        // Boxes "4","8","1","9" give "4819". The phone number is read from the
                        // first step's field, which still holds it while hidden.
                        String code = etCode1.getText().toString() + etCode2.getText().toString() +
                                etCode3.getText().toString() + etCode4.getText().toString();
                        presenter.resetPassword(code, etNewPass.getText().toString(), edPhoneNumber.getText().toString());
                    }
                }
                break;
        }
    }

    private void requestRecoveryCode() {
        boolean hasError = false;
        // The phone number must be non-empty and at least as long as
        // R.integer.max_length_phone_number; if that were 10, "55512" would be rejected as too
        // short.
        if (TextUtils.isEmpty(edPhoneNumber.getText())) {
            hasError = true;
            edPhoneNumber.setError(getString(R.string.login_enter_phone_number));
            edPhoneNumber.requestFocus();
        } else if (edPhoneNumber.getText().length()
                < getResources().getInteger(R.integer.max_length_phone_number)) {
            hasError = true;
            edPhoneNumber.setError(getString(R.string.login_phone_needs_more_digits));
            edPhoneNumber.requestFocus();
        }

        if (!hasError && hasInternetConnectionOrShowSnackbar()) {
            showProgressDialog(R.string.wait, R.color.blue_button, R.color.white, false);
            presenter.requestCode(edPhoneNumber.getText().toString());
        }
    }

    @Override
    public boolean onBackPressed() {
        if (lyPhone.getVisibility() == View.VISIBLE) {
            getFragmentManager().popBackStack();
        } else if (lyPass.getVisibility() == View.VISIBLE) {
            lyPhone.setVisibility(View.VISIBLE);
            lyPass.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RecoveryPresenter(this, api, preference, gson, retrofit);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration done in showPasswordFields, so the receiver does not stay on the
        // activity after the fragment is gone.
        if (smsReceiver != null) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A length of one means a character was entered, so focus moves to the next box, and after
        // the fourth box the keyboard is hidden. For example, typing "7" into box 2 moves focus to
        // box 3.
        if (s.toString().length() == 1) {
            if (etCode1.hasFocus()) etCode2.requestFocus();
            else if (etCode2.hasFocus()) etCode3.requestFocus();
            else if (etCode3.hasFocus()) etCode4.requestFocus();
            else if (etCode4.hasFocus()) hideKeyboard();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Delete on an empty box moves focus back one box, or hides the keyboard from the first
        // box; returning false lets the field still process the key.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (etCode1.hasFocus() && etCode1.getText().length() == 0) {
                hideKeyboard();
            } else if (etCode2.hasFocus() && etCode2.getText().length() == 0) {
                etCode1.requestFocus();
            } else if (etCode3.hasFocus() && etCode3.getText().length() == 0) {
                etCode2.requestFocus();
            } else if (etCode4.hasFocus() && etCode4.getText().length() == 0) {
                etCode3.requestFocus();
            }
        }
        return false;
    }

    @Override
    public void onPasswordChanged() {
        clearBackStack();
    }

    @Override
    public void showPasswordFields() {
        dismissProgressDialog();
        lyPhone.setVisibility(View.GONE);
        lyPass.setVisibility(View.VISIBLE);

        // Start the SMS retriever and listen for the verification message
        Task task = SmsRetriever.getClient(getContext()).startSmsUserConsent((String) null);
        // The result of starting the consent request is only logged, and the screen continues
        // either way.
        task.addOnSuccessListener((OnSuccessListener<Void>) v -> Log.i(TAG, "Successfully started retriever"));
        task.addOnFailureListener((OnFailureListener) e -> Log.i(TAG, "Failed to start retriever"));

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Only the first call creates and registers the receiver, so returning to this step later
        // does not register a second copy.
        if (smsReceiver == null) {
            smsReceiver = new SmsBroadcastReceiver(getActivity());
            getActivity().registerReceiver(smsReceiver, intentFilter);
        }
    }

    /**
     * Puts the first four characters of code into the boxes: "5731xy" fills 5, 7, 3, 1. Anything
     * shorter than four characters leaves the boxes unchanged.
     */
    public void fillCodeFields(String code){
        if(code.length() >= 4) {
            etCode1.setText(code.substring(0, 1));
            etCode2.setText(code.substring(1, 2));
            etCode3.setText(code.substring(2, 3));
            etCode4.setText(code.substring(3, 4));
        }
    }
}
