/*
 * Login screen that takes an email and a password, checks them locally and passes them to
 * LoginFirstStepPresenter. It implements showBlockedMessage and showCorporations as the results of
 * a login. LoginFragment_ViewBinding sets the views, and LoginFragment_MembersInjector sets the
 * service and Retrofit before onCreate builds the presenter. On API 33 and later, a login is only
 * sent once notification permission is granted, and the permission is checked again on each
 * resume. After the never-ask-again case, checkPermissionOnResume skips one resume.
 */
package com.fenvelin.concierge.ui.modules.login.firstStep;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import core.data.source.remote.api.FormsSource;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.data.models.PermissionResult;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.dialogs.UserDisabledDialog;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterEmailFragment;
import com.fenvelin.concierge.utils.EditTextValidator;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.serviciosmunicipales.R;

import retrofit2.Retrofit;

/**
 * Login fragment.
 *
 */
public class LoginFragment extends BaseFragment implements LoginFirstStepView {



    Button btnLogin;
    Button btnCreateAccount;
    ImageView ivLogo;
    ImageView ivFoot;
    TextInputLayout tiEmail;
    EditText etUsername;
    TextInputLayout tiPwd;
    EditText etPassword;
    TextView tvVersion;

    FormsSource loginService;
    Retrofit retrofit;

    private LoginFirstStepPresenter presenter;

    /**
     * Set false only in the never-ask-again case for request 400. The next onResume then skips the
     * permission check once and sets the flag back to true.
     */
    private boolean checkPermissionOnResume = true;

    /**
     * Returns an instance of {@link LoginFragment}
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }






    // ********************************************
    // Overridden Methods definition
    // ********************************************

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_login;
    }

    /**
     * Bound to the three clickable views by LoginFragment_ViewBinding. Sign-up and recovery open
     * by pushing a new fragment.
     */
    public void onClick(View v) {
        BaseFragment fragment;

        switch (v.getId()) {
            case R.id.btnLogin:
                attemptLogin();
                break;
            case R.id.btnCreateAccount:
                fragment = new RegisterEmailFragment();
                pushFragment(fragment, true);
                break;
            case R.id.tvRecovery:
                fragment = new RecoveryFragment();
                pushFragment(fragment, true);
                break;
        }
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);


        // Both image URLs come from the remote config theme, and only the logo has a drawable to
        // fall back to.
        loadGlide(ivLogo, preference.getRemoteConfig().getTheme().getLogin_icon_3x(), R.drawable.logo_splash);     // Cargar el logo de la corporación
        loadGlide(ivFoot, preference.getRemoteConfig().getTheme().getLogin_footer_3x(), 0);


        setTintPrimary(btnLogin);
        setTintSecondary(btnCreateAccount);
        setTextColorPrimary(tvVersion);


        EditTextValidator.addTextFormatter(etUsername, new String[][]{ValidationUtils.TRIM_SPACE_REPLACEMENTS});
        EditTextValidator.addTextFormatter(etPassword, new String[][]{ValidationUtils.TRIM_SPACE_REPLACEMENTS});

        // Listener para ocultar el teclado presionando el boton de enter
        etPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action is consumed. Returning false lets other editor actions keep
            // their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard();
                return true;
            }

            return false;
        });

        // Version
        try {
            // The label shows "V. " plus versionName, such as "V. 2.3.1". If the package lookup
            // fails, the label keeps its layout text.
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = packageInfo.versionName;
            tvVersion.setText("V. " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // These layout-level formatters add leading-whitespace replacement on top of the trim
        // rules already set on the fields.
        EditTextValidator.addTextFormatter(tiPwd, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS, ValidationUtils.TRIM_SPACE_REPLACEMENTS);
        EditTextValidator.addTextFormatter(tiEmail, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS, ValidationUtils.TRIM_SPACE_REPLACEMENTS);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter needs the injected loginService and retrofit, so injection must happen
        // before this point.
        presenter = new LoginFirstStepPresenter(this, loginService, preference, gson, retrofit);
    }

    @Override
    public void onRequestPermissionsResult(PermissionResult permissionResult) {
        // Results that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) return;

        View.OnClickListener clickListener = null;

        // This branch is checked first, so never-ask-again wins over the all-denied branch. Its
        // action opens the app details page in system settings instead of asking again.
        if (permissionResult.hasSomeNeverShowAgain() && permissionResult.getRequestCode() == 400) {
            checkPermissionOnResume = false;
            clickListener = v -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            };
        }

        else if (permissionResult.isAllGranted()) {
            switch (permissionResult.getRequestCode()) {
                case 400:
                    break;
            }

        }

        else if (permissionResult.isAllDenied()) {
            // A plain denial offers to request POST_NOTIFICATIONS again.
            switch (permissionResult.getRequestCode()) {
                case 400:
                    clickListener = v -> {
                        hasPermissionsOrRequest(400, new String[]{Manifest.permission.POST_NOTIFICATIONS});
                    };
                    break;
            }
        }

        // A snackbar appears only when a branch set an action, never after a full grant, and it
        // lasts 5000 ms.
        if(null != clickListener) {
            SnackbarUtils.showSnackbar(this, R.string.permission_notifications_denied_explanation, R.color.black_shark,
                    R.color.white, 5000, R.color.razzmatazz, R.string.all_enable, clickListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the never-ask-again snackbar, the first resume that follows skips the request.
        if(checkPermissionOnResume) {
            checkNotificationPermission();
        } else {
            checkPermissionOnResume = true;
        }
    }






    // ********************************************
    // Callbacks listeners and views implementations
    // ********************************************

    @Override
    public void showBlockedMessage(String message) {
        // The dialog is shown through a child transaction added to the back stack, so popping that
        // entry dismisses it.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // Create and show the dialog.
        UserDisabledDialog disabledDialog = new UserDisabledDialog(message);
        disabledDialog.show(transaction, "dialog");
    }

    @Override
    public void showCorporations() {
        // finishAffinity closes this activity and those below it in the task, so Back from
        // MainActivity does not return to login.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finishAffinity();
    }



    // ********************************************
    // Private definitions
    // ********************************************
    private void attemptLogin() {
        // Both fields are checked on each attempt, so both errors can show together. Focus goes to
        // the first invalid field: a bad email with an empty password marks both fields and
        // focuses the username.
        boolean errors = false;

        // Check for a valid username
        if (!ValidationUtils.isValidEmail(etUsername.getText())) {
            tiEmail.setError(getString(R.string.login_enter_valid_email));
            etUsername.requestFocus();
            errors = true;
        }

        // Check for a valid password
        if (TextUtils.isEmpty(etPassword.getText())) {
            tiPwd.setError(getString(R.string.login_enter_valid_password));
            if (!errors) etPassword.requestFocus();
            errors = true;
        }

        // Short-circuit: the connection check, with its snackbar, only runs once the form is
        // valid.
        if (!errors && hasInternetConnectionOrShowSnackbar()) {

            hideKeyboard();
            // The login request is only sent when checkNotificationPermission returns true.
            if(checkNotificationPermission()) {
                presenter.login(etUsername.getText().toString(), etPassword.getText().toString());
            }
        }
    }

    private boolean checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions pass at
        // once.
        if (Build.VERSION.SDK_INT >= 33) {
            if(hasPermissions(Manifest.permission.POST_NOTIFICATIONS)) {
                return true;
            }

            // If the permission is not yet granted, the result of hasPermissionsOrRequest for code
            // 400 decides, and onRequestPermissionsResult handles that same code.
            return hasPermissionsOrRequest(400, new String[]{Manifest.permission.POST_NOTIFICATIONS});
        }

        return true;
    }
}
