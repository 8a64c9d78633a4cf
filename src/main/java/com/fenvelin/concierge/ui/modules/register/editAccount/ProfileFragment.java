/*
 * Shows the user's profile page: name and email, language rows, a location sharing switch, links
 * to edit personal data, address, extras and password, plus about and logout. Choosing a language
 * saves it and registers the profile. onAlreadyRegistered then blocks with a progress dialog while
 * remote config reloads. onSplashReady or showError closes the dialog and fetches corporations,
 * and showCorporations applies the locale and pushes a fresh ProfileFragment. The share switch
 * mirrors whether TrackingService is running and is rechecked on every resume. Presenters and
 * profile are created in onCreate and shared by all callbacks.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import core.data.source.remote.api.FormsSource;
import app.core.platform.remote.repository.RemoteConfigRepository;

import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.about.AboutFragment;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFirstStepPresenter;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFirstStepView;
import com.fenvelin.concierge.ui.modules.panicButton.CheckPanicService;
import com.fenvelin.concierge.ui.modules.recovery.RecoveryFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterPersonalInfoFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationView;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.concierge.ui.modules.splash.SplashPresenter;
import com.fenvelin.concierge.ui.modules.splash.SplashView;
import com.fenvelin.concierge.utils.buttonbltht.TrackingService;
import com.fenvelin.serviciosmunicipales.R;

import app.ui.dialog.LearnShareDialogFragment;
import app.ui.dialog.ShareDialogFragment;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ProfileFragment extends BaseFragment implements RegisterVerificationView, SplashView, LoginFirstStepView {

    TextView tvName;

    TextView tvEmail;

    RelativeLayout rlMx;

    RelativeLayout rlUsa;

    ImageView swShare;

    RelativeLayout lyShare;

    /**
     * Row background colours resolved in onViewReady before setLocale reads them: gray_medium
     * marks the selected language, white the other.
     */
    int selectedColor;

    int unselectedColor;

    /**
     * Reloaded from preferences at the start of every click, so edits made on pushed screens are
     * picked up; showCorporations reads its language.
     */
    private Profile profile;
    private RegisterPresenter accountPresenter;
    private SplashPresenter splashPresenter;
    private LoginFirstStepPresenter loginPresenter;
    /**
     * Holds the logout confirmation dialog; the cancel button sets it back to null.
     */
    private AlertDialog shareDialog;

    /**
     * Injected before onCreate builds the presenters from them. repository and loginRepository
     * both have the FormsSource type but serve the register and login presenters.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    FormsSource repository;

    @Inject
    RemoteConfigRepository splashRepository;

    @Inject
    FormsSource loginRepository;


    /**
     * One handler for every bound view, dispatching by id. A child transaction and newFragment are
     * prepared up front. Only the two share-related cases set newFragment, and only then is the
     * transaction used to show that dialog. Navigation cases push a new screen instead, and the
     * language rows leave the screen unchanged until onAlreadyRegistered.
     */
    public void onClick(View view) {

        BaseFragment fragment = null;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        String lang = null;
        // Re-reading here means both the language change and the screens opened below get the
        // current stored profile.
        profile = preference.getProfile();
        DialogFragment newFragment = null;
        switch (view.getId()) {
            case R.id.ly_mx:

                // The code is written to both the profile and preferences before register, so both
                // already carry the new language when the registration callback reloads config.
                lang = "es_mx";
                profile.setIdioma(lang);
                preference.setLanguage(lang);
                accountPresenter.register(profile);

                break;

            case R.id.ly_usa:
                lang = "en_us";
                profile.setIdioma(lang);
                preference.setLanguage(lang);
                accountPresenter.register(profile);

                break;

            case R.id.sw_share:

                // Tapping the switch while tracking is running stops it; otherwise the share dialog starts it
                if (CheckPanicService.TrackingServiceIsRunning(getContext())) {
                    // The stop request is an intent with an action string sent to TrackingService.
                    // The icon flips to off right away without waiting for the service to stop.
                    Intent stopIntent = new Intent(getContext(), TrackingService.class);
                    stopIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    getActivity().startService(stopIntent);
                    swShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_off));
                }
                else {
                    transaction.addToBackStack(null);
                    // The callback turns the icon on only if the service is running when it fires;
                    // otherwise the icon stays off until onResume checks again.
                    newFragment = new ShareDialogFragment(getPrimaryColor(), bool -> {
                        if (CheckPanicService.TrackingServiceIsRunning(getContext())) {
                            swShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_on));
                        }
                    });
                }
                break;

            case R.id.iv_info_share:

                transaction.addToBackStack(null);
                newFragment = new LearnShareDialogFragment();

                break;

            // Address and personal info screens receive the current profile and the flag true;
            // extras, password recovery and about open without arguments.
            case R.id.ly_address:
                RegisterAddressFragment addressFragment = new RegisterAddressFragment();
                fragment = addressFragment.newInstance(profile, true);
                pushFragment(fragment, true);
                break;

            case R.id.ly_extra:
                fragment = new RegisterExtrasFragment();
                pushFragment(fragment, true);
                break;

            case R.id.ly_personal_info:
                fragment = RegisterPersonalInfoFragment.newInstance(profile, true);
                pushFragment(fragment, true);

                break;

            case R.id.tv_change_pass:
                fragment = new RecoveryFragment();
                pushFragment(fragment, true);

                break;

            case R.id.tv_logout:

                showLogoutDialog();

                break;

            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;

            case R.id.tv_about:
                fragment = new AboutFragment();
                pushFragment(fragment, true);
                break;
        }

        // Both share dialogs use the same tag and are cancelable, and their transaction carries a
        // back stack entry added in their case.
        if (newFragment != null) {
            newFragment.setCancelable(true);
            newFragment.show(transaction, "learnShare");
        }
    }

    /**
     * Asks for confirmation before logging out. Accept clears all stored preferences, disables
     * push delivery through OneSignal, starts SplashActivity in a new cleared task and then ends
     * the process with exit code 0. Cancel only drops the reference and closes the dialog.
     */
    public void showLogoutDialog() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(),
                R.style.Theme_AppCompat_Light_Dialog_Alert);

        dialogBuilder.setTitle(R.string.app_name);

        dialogBuilder.setMessage(R.string.dialog_finalize_app);
        dialogBuilder.setPositiveButton(R.string.all_accept,(dialog, whichButton) -> {
            preference.clear();
            OneSignal.disablePush(true);
            Intent i = new Intent(getContext(), SplashActivity.class);
            // CLEAR_TASK combined with NEW_TASK removes the task's existing activities before
            // SplashActivity starts.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            Runtime.getRuntime().exit(0);
        });
        dialogBuilder.setNegativeButton(R.string.all_cancel, (dialog, whichButton) -> {
            shareDialog = null;
            dialog.dismiss();
        });

        shareDialog = dialogBuilder.create();
        shareDialog.show();
    }

    /**
     * Uses the same mapping as LanguageFragment: "en_us" gives Locale.ENGLISH and any other code
     * gives Spanish, and lang must be non-null for the switch. Row highlighting compares the raw
     * code, so "es_mx" highlights rlMx. An unknown code such as "fr" loads Spanish text but leaves
     * both rows in unselectedColor.
     */
    private void setLocale(String lang) {

        Locale myLocale = new Locale("es");

        switch (lang) {
            case "en_us":
                myLocale = Locale.ENGLISH;
                break;

            case "es_mx":
                myLocale = new Locale("es");

                break;

            default:
                myLocale = new Locale("es");
                break;
        }

        Configuration config = new Configuration();
        config.locale = myLocale;
        super.onConfigurationChanged(config);
        Locale.setDefault(myLocale);
        getContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Highlight the selected language row
        rlUsa.setBackgroundColor(lang.equals("en_us") ? selectedColor : unselectedColor);
        rlMx.setBackgroundColor(lang.equals("es_mx") ? selectedColor : unselectedColor);
    }

    @Override
    protected void injectApplicationComponent(AppComponent mAppComponent) {
        mAppComponent.inject(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three presenters take this fragment as their view, so each callback below may be
        // called by any of them.
        accountPresenter = new RegisterPresenter(this, repository, preference, gson, retrofit);
        splashPresenter = new SplashPresenter(this, splashRepository, preference, gson);
        loginPresenter = new LoginFirstStepPresenter(this, loginRepository, preference, gson, retrofit);
        profile = preference.getProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        // swShare is null while no view is bound. The icon is refreshed here because the tracking
        // service may have started or stopped while the screen was hidden.
        if (swShare != null) {
            if (CheckPanicService.TrackingServiceIsRunning(getContext())) {
                swShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_on));
            } else {
                swShare.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_off));
            }
        }
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        setToolbarVisibility(false);
        // These colours must be read before setLocale, which paints the language rows with them.
        selectedColor = getResources().getColor(R.color.gray_medium);
        unselectedColor = getResources().getColor(R.color.white);
        tvName.setText(preference.getName());
        tvEmail.setText(preference.getEmail());
        // The language comes from a fresh preference read, and null falls back to "es_mx", so
        // setLocale never receives null here.
        String idioma = preference.getProfile().getIdioma();
        setLocale(idioma == null ? "es_mx" : idioma);

        // The share row is made visible only when the app config and its menu exist and the
        // tracking flag is true; otherwise it keeps the layout's visibility.
        if (preference.getAppConfig() != null && preference.getAppConfig().getMenu() != null && preference.getAppConfig().getMenu().isEnableTracking()) {
            lyShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAlreadyRegistered() {

        // Blocking dialog that onSplashReady or showError closes.
        showProgressDialog(R.string.wait, R.color.java, R.color.white, false);
        splashPresenter.loadRemoteConfig(getString(R.string.cveEstado));
    }

    @Override
    public void onSplashReady() {
        dismissProgressDialog();
        loginPresenter.fetchCorporations();
    }

    @Override
    public void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipalities) {

    }

    @Override
    public void showCorporations() {

        // profile is the one updated by the last language tap, so its code sets the locale before
        // a new ProfileFragment is pushed and built with texts in that language.
        setLocale(profile.getIdioma());

        pushFragment(new ProfileFragment(), true, true);
    }

    @Override
    public void restartApp() {

    }

    @Override
    public void goToSplash() {

    }

    @Override
    public void showError(String msg) {
        // A config failure still closes the dialog, shows the message and goes on to fetch
        // corporations, just as success does.
        dismissProgressDialog();
        errorSnackBar(msg);
        loginPresenter.fetchCorporations();
    }

    @Override
    public void showBlockedMessage(String message) {

    }

    @Override
    public void stopTimerService() {

    }

    @Override
    public void showStates(ArrayList<StateResponse.State> states) {

    }

    @Override
    public void showColonias(ArrayList<ColoniaResponse> response) {

    }

    @Override
    public void showNarrowCircumstances(ArrayList<NarrowCResponse.NarrowCircumstances> circumstances) {

    }

    @Override
    public void startSmsRetriever() {

    }
}
