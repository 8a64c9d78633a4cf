/*
 * Lets the user pick between English and Spanish, marks the current choice with a check icon and
 * applies it as the app locale. A tap on a language row stores the code in the profile and in
 * preferences, then sends the profile to the register presenter. The onAlreadyRegistered callback
 * re-reads the profile and refreshes the checks and locale. It then shows a blocking progress
 * dialog while the splash presenter reloads remote configuration. Either onSplashReady or
 * showError closes that dialog and asks the login presenter for corporations. The three presenters
 * and the profile are set up in onCreate and shared by every callback.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import core.data.source.remote.api.FormsSource;
import app.core.platform.remote.repository.RemoteConfigRepository;

import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFirstStepPresenter;
import com.fenvelin.concierge.ui.modules.login.firstStep.LoginFirstStepView;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationView;
import com.fenvelin.concierge.ui.modules.splash.SplashPresenter;
import com.fenvelin.concierge.ui.modules.splash.SplashView;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class LanguageFragment extends BaseFragment implements RegisterVerificationView, SplashView, LoginFirstStepView {

    /**
     * Check icons for the two language rows, assigned by LanguageFragment_ViewBinding; after
     * refreshLanguageView exactly one of them is visible.
     */
    ImageView ivCheckEng;

    ImageView ivCheckSpan;

    private RegisterPresenter accountPresenter;
    private SplashPresenter splashPresenter;
    private LoginFirstStepPresenter loginPresenter;

    /**
     * The presenters in onCreate are built from these injected values, so injection has to run
     * before onCreate. repository and loginRepository share the FormsSource type but go to
     * different presenters.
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
     * Read from preferences in onCreate and again in onAlreadyRegistered; onClick writes the
     * chosen language into it before sending it to register.
     */
    private Profile profile;

    public LanguageFragment() {

    }

    /**
     * Hides both checks first so only the chosen one ends up visible. When the language is null,
     * check keeps its default ivCheckSpan and the locale comes from "es_mx". For example, idioma
     * "en_us" shows ivCheckEng and sets Locale.ENGLISH, while any other code shows ivCheckSpan.
     */
    private void refreshLanguageView() {
        ivCheckEng.setVisibility(View.GONE);
        ivCheckSpan.setVisibility(View.GONE);
        ImageView check = ivCheckSpan;
        if (profile.getIdioma() != null) {

            setLocale(profile.getIdioma());

            switch (profile.getIdioma()) {
                case "en_us": check = ivCheckEng;
                    break;

                default: check = ivCheckSpan;
                    break;
            }

        } else {
            setLocale("es_mx");
        }
        check.setVisibility(View.VISIBLE);

        // This dialog is not cancelable; it closes only through onSplashReady or showError.
        showProgressDialog(R.string.wait, R.color.java, R.color.white, false);
        // Runs on every refresh, including the first one from onViewReady, so remote config is
        // reloaded each time the screen is shown or a language is saved.
        splashPresenter.loadRemoteConfig(getString(R.string.cveEstado));
    }

    /**
     * Both language rows save the code to the profile and to preferences and then register the
     * profile. The screen does not change here; it updates in onAlreadyRegistered once the
     * presenter answers.
     */
    public void onClick(View view) {

        String lang = null;
        switch (view.getId()) {

            case R.id.ly_language_eng:
                lang = "en_us";
                profile.setIdioma(lang);
                preference.setLanguage(lang);
                accountPresenter.register(profile);
                break;

            case R.id.ly_language_esp:
                lang = "es_mx";
                profile.setIdioma(lang);
                preference.setLanguage(lang);
                accountPresenter.register(profile);
                break;

            case R.id.iv_back:
                // Returns to the previous entry on the enclosing fragment manager's back stack.
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    protected void injectApplicationComponent(AppComponent mAppComponent) {
        mAppComponent.inject(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_language;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountPresenter = new RegisterPresenter(this, repository, preference, gson, retrofit);
        splashPresenter = new SplashPresenter(this, splashRepository, preference, gson);
        loginPresenter = new LoginFirstStepPresenter(this, loginRepository, preference, gson, retrofit);
        profile = preference.getProfile();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        refreshLanguageView();
    }

    @Override
    public void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipalities) {

    }

    /**
     * Maps the stored code to a Locale: "en_us" gives Locale.ENGLISH, and every other code,
     * "es_mx" included, gives Spanish. lang must be non-null, because a switch on a null String
     * throws NullPointerException. The new locale is passed to the fragment's configuration
     * callback, set as the JVM default and pushed into the context's resources, so strings loaded
     * afterwards use it.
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

    }

    @Override
    public void showCorporations() {

    }

    @Override
    public void restartApp() {

    }

    @Override
    public void goToSplash() {

    }

    /**
     * Even when remote config fails, the dialog is closed, the message is shown and the flow
     * carries on to fetch corporations, just as it does on success.
     */
    @Override
    public void showError(String msg) {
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

    /**
     * Re-reads the profile from preferences instead of keeping the in-memory copy, then refreshes
     * the checks and locale, which also starts the remote config load.
     */
    @Override
    public void onAlreadyRegistered() {
        profile = preference.getProfile();
        refreshLanguageView();
    }

    @Override
    public void onSplashReady() {
        dismissProgressDialog();
        loginPresenter.fetchCorporations();
    }
}
