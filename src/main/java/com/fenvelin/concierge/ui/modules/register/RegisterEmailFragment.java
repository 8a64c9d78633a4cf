/*
 * Collects email, password and password confirmation for registration. Every text change and every
 * toggle of the terms checkbox re-runs updateContinueButton, which enables the continue button
 * only when all three trimmed fields are non-empty and terms are checked. Tapping continue runs
 * validateForm, which marks each failing field. If none fail, it copies email and password into
 * the held profile and pushes the personal-info screen with this fragment as target under request
 * code 17. A RESULT_OK result with that code merges the returned profile into the held one.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.about.AboutDetailFragment;
import com.fenvelin.concierge.utils.EditTextValidator;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.util.regex.Pattern;

public class RegisterEmailFragment extends BaseFragment {

    TextInputLayout tiEmail;
    TextInputLayout tiPassword;
    TextInputLayout tiPasswordConfirm;
    TextView tvInfoPass;
    EditText etEmail;
    EditText etPwd;
    EditText etPwdConfirm;
    Button btnContinue;
    CheckBox cbTerms;

    /**
     * onViewReady creates this only when it is null, so a profile already held or merged back
     * survives a new view.
     */
    private Profile profile;


    /**
     * Shared by all three text fields. Only afterTextChanged does work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateContinueButton();
        }
    };

    private void updateContinueButton() {
        // Each check is ANDed onto the previous result. For example, all three fields filled but
        // terms unchecked gives false.
        Boolean enabledBtn = true;

        enabledBtn = !etEmail.getText().toString().trim().isEmpty();
        enabledBtn = !etPwd.getText().toString().trim().isEmpty() && enabledBtn;
        enabledBtn = !etPwdConfirm.getText().toString().trim().isEmpty() && enabledBtn;
        enabledBtn = cbTerms.isChecked() && enabledBtn;

        btnContinue.setEnabled(enabledBtn);
        // The tint mirrors the enabled state: primary color when on, the disable_btn color when
        // off.
        btnContinue.setBackgroundTintList(ColorStateList.valueOf(enabledBtn ? getPrimaryColor() : getResources().getColor(R.color.disable_btn)));
    }

    public RegisterEmailFragment() {

    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {

        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        setTintPrimary(btnContinue);
        setTintPrimary(cbTerms);


        // Sets the initial button state at once, since no watcher or checkbox listener has fired
        // yet.
        updateContinueButton();
        if (profile == null) {
            profile = new Profile();
        }
        EditTextValidator.addTextFormatter(etEmail, new String[][]{ValidationUtils.TRIM_SPACE_REPLACEMENTS});
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getText(R.string.login_register_pass_info));
        tvInfoPass.setText(stringBuilder);
        String hintTerms = getString(R.string.terms_accept);
        SpannableString spannableString = new SpannableString(hintTerms);
        // Tapping the linked part opens the terms screen. updateDrawState draws it bold in the
        // primary color with no underline.
        ClickableSpan colorClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AboutDetailFragment term = new AboutDetailFragment();
                term.setTitle(getString(R.string.terms_title));
                pushFragment(term,true);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setColor(getPrimaryColor());
            }
        };
        // Span bounds are fixed character offsets into terms_accept: 22 to 44 by default, and 26
        // to 47 when the stored language equals "en_us" exactly. A text shorter than the end
        // offset makes setSpan throw IndexOutOfBoundsException.
        int star = 22;
        int end = 44;
        if(preference.getLanguage().equals("en_us")) {
            star = 26;
            end = 47;

        }
        spannableString.setSpan(colorClickableSpan, star, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cbTerms.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, the ClickableSpan inside the checkbox text would not receive
        // taps.
        cbTerms.setMovementMethod(LinkMovementMethod.getInstance());
        cbTerms.setOnCheckedChangeListener((button, isChecked) -> updateContinueButton());

        EditTextValidator.addTextFormatter(tiEmail, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS, ValidationUtils.TRIM_SPACE_REPLACEMENTS);
        EditTextValidator.addTextFormatter(tiPassword, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS, ValidationUtils.TRIM_SPACE_REPLACEMENTS);
        EditTextValidator.addTextFormatter(tiPasswordConfirm, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS, ValidationUtils.TRIM_SPACE_REPLACEMENTS);
        // Watchers are attached after the initial update, so only later edits re-run it.
        etEmail.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
        etPwdConfirm.addTextChangedListener(textWatcher);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_register_email;
    }

    public void onClick(View v) {

        // Only iv_back and btn_continue are handled; other ids do nothing.
        switch (v.getId()){
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_continue:
                validateForm(1);
                break;
        }
    }

    private void validateForm(int typeReg) {

        int errorsCount = 0;
        // The password must be 6 to 40 characters from letters, digits and the listed symbols,
        // with at least one letter and one digit. For example, "abc123" passes, "abcdef" fails for
        // lacking a digit, and any space fails.
        String reg = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d@#$!\u00bf?=_+*/@%^&':;,.]{6,40}$";
        Pattern pattern = Pattern.compile(reg);
        // Every check runs even after a failure, so all bad fields show errors at once. Focus goes
        // only to the first failing field, detected by errorsCount still being 0.
        if (!ValidationUtils.isValidEmail(etEmail.getText())) {
            tiEmail.setError(getString(R.string.login_enter_valid_email));
            etEmail.requestFocus();
            errorsCount++;
        }

        if (TextUtils.isEmpty(etPwd.getText()) || !pattern.matcher(etPwd.getText()).matches()) {
            tiPassword.setError(getString(R.string.login_register_pass_info));
            if (errorsCount == 0) {
                etPwd.requestFocus();
            }
            errorsCount++;
        }
        if (TextUtils.isEmpty(etPwdConfirm.getText()) || !pattern.matcher(etPwdConfirm.getText()).matches()) {
            tiPasswordConfirm.setError(getString(R.string.login_register_pass_info));
            if (errorsCount == 0) {
                etPwdConfirm.requestFocus();
            }
            errorsCount++;
        }

        // The mismatch message is set only when all earlier checks passed, so it never replaces a
        // format error on the confirm field. It still counts as an error and blocks navigation.
        if (!etPwd.getText().toString().equals(etPwdConfirm.getText().toString())) {
            if (errorsCount == 0) {
                tiPasswordConfirm.setError(getString(R.string.register_not_match));
                etPwdConfirm.requestFocus();
            }
            errorsCount++;
        }

        // Only zero versus non-zero matters here; the exact count is not used.
        if(errorsCount == 0){
            saveProfile();
            goToPersonalInfo();
        }
    }

    public void goToPersonalInfo(){
        hideKeyboard();
        Fragment sr = RegisterPersonalInfoFragment.newInstance(profile,false);
        // Request code 17 matches the check in onActivityResult, so a result from the next screen
        // is merged back here.
        sr.setTargetFragment(this, 17);
        pushFragment(sr, true);
    }

    private void saveProfile() {
        // Copies the field text as it stands, without trimming.
        profile.setPwd(etPwd.getText().toString());
        profile.setEmail(etEmail.getText().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the code and RESULT_OK are required. data is read without a null check, so an OK
        // result must carry an intent with a "PROFILE" extra.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            Profile p = data.getParcelableExtra("PROFILE");

            // The held profile is replaced with what Profile.merge builds from the current profile
            // and the returned one.
            profile = Profile.merge(profile, p);
        }
    }
}
