/*
 * Drives the first login step. login sends the credentials; a reply with code 0 stores the session
 * and bearer token, turns push back on and chains into fetchCorporations. The corporation list is
 * then saved as JSON, the device profile is registered and the view is told to show corporations.
 * Login and corporation failures go to handlers that pick one message for the view, and a
 * corporation failure also undoes the stored session. The profile field is shared state:
 * sendProfile fills it and onRegisterResponse saves that same object.
 */
package com.fenvelin.concierge.ui.modules.login.firstStep;

import android.util.Log;

import com.google.gson.Gson;
import core.data.source.remote.api.FormsSource;
import app.core.data.local.session.SessionManager;

import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.api.models.responses.GetCorpsResponse;
import com.fenvelin.concierge.api.models.responses.LoginResponse;
import com.fenvelin.concierge.api.models.responses.RegisterResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.concierge.utils.NetworkUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class LoginFirstStepPresenter {

    public static final String TAG = "k";

    private LoginFirstStepView view;
    private FormsSource authService;
    private SessionManager preference;
    private Gson gson;
    private Retrofit retrofit;
    /**
     * Set by sendProfile and read back by onRegisterResponse when registration answers.
     */
    private Profile profile;

    public LoginFirstStepPresenter(LoginFirstStepView view, FormsSource authService, SessionManager preference, Gson gson,
                                   Retrofit retrofit) {
        this.view = view;
        this.authService = authService;
        this.preference = preference;
        this.gson = gson;
        this.retrofit = retrofit;
    }

    /**
     * Error path for profile registration: it only logs, so a failed register shows nothing and
     * keeps the login in place.
     */
    private void logError(Throwable throwable) {
        Log.e(TAG, gson.toJson(throwable.getMessage()));
    }

    /**
     * A failed corporation fetch undoes the login. The session saved in onLoginResponse is cleared
     * and OneSignal.disablePush(true) is called, as in the catch of onCorpsReceived.
     */
    private void handleCorpsError(Throwable throwable){
        Log.e(TAG, gson.toJson(throwable.getMessage()));
        view.dismissProgressDialog();
        preference.clearSession();
        OneSignal.disablePush(true);

        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse response = ApiErrorUtils.parseErrorResponse( retrofit, error);
            if (response != null) {
                view.errorSnackBar(response.getMessage());
            } else {
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
            }
        } else if (throwable instanceof IOException) {
            if (!NetworkUtils.isNetworkAvailable(view.getContext()))
                view.messageSnackBar(R.string.all_no_internet_connection);
            else
                view.messageSnackBar(R.string.service_offline);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Turns a login failure into one view message. A parsed server message with text wins, and a
     * null or empty one falls back to service_offline. An IOException is split by whether any
     * network is up, and anything else gets the generic error.
     */
    private void handleLoginError(Throwable throwable) {
        Log.e(TAG, gson.toJson(throwable.getMessage()));
        view.dismissProgressDialog();

        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, error);
            if (response != null && response.getMessage() != null && !response.getMessage().equals("")) {
                // code 91 gets its own message in the view
                if (response.getCode() == 91) {
                    view.showBlockedMessage(response.getMessage());
                } else {
                    view.errorSnackBar(response.getMessage());
                }
            } else {
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
            }
        } else if (throwable instanceof IOException) {
            if (!NetworkUtils.isNetworkAvailable(view.getContext()))
                view.messageSnackBar(R.string.all_no_internet_connection);
            else
                view.messageSnackBar(R.string.service_offline);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Builds the registration payload from the stored profile, adding the saved language and this
     * device's OneSignal user id, then sends it; the answer goes to onRegisterResponse.
     */
    public void sendProfile(){
        profile = preference.getProfile();
        profile.setIdioma(preference.getLanguage());
        String oneSignalId = OneSignal.getDeviceState().getUserId();
        Log.d(TAG, "callUpdateOneSignalId: " + oneSignalId);
        profile.setOneSignalUser(oneSignalId);
        authService.register(profile).subscribe(this::onRegisterResponse, this::logError);
    }


    /**
     * Runs after fetchCorporations succeeds. The items of getResultado() are copied and stored as
     * one JSON string. Any exception on the way, such as one from a null result list, lands in the
     * catch and undoes the session instead of showing corporations.
     */
    public void onCorpsReceived(GetCorpsResponse response){
        view.dismissProgressDialog();
        Log.e(TAG, gson.toJson(response));
        try{
            ArrayList<CorporationResponse> corporations = new ArrayList<>();
            for(CorporationResponse corp : response.getResultado()){
                corporations.add(corp);
            }
            String serializedCorps = new Gson().toJson(corporations);
            preference.saveCorporations(serializedCorps);
            // Registration is fired before the screen changes and is not waited for.
            sendProfile();
            view.showCorporations();
        }catch (Exception e){
            Log.i(TAG, e.getMessage());
            view.errorSnackBar("Ocurrió un error al obtener las corporaciones");
            preference.clearSession();
            OneSignal.disablePush(true);
        }
    }

    /**
     * Code 0 is the only success case, and the progress dialog stays open because
     * fetchCorporations shows the next one. Any other code closes it and shows the server message.
     */
    public void onLoginResponse(LoginResponse response){
        Log.e(TAG, "login response code: " + response.getCode());
        if(response.getCode() == 0) {
            preference.saveSession(response.getResultado());
            preference.prepareSession();
            preference.activateSession();
            preference.setLoggedIn(true);
            preference.setSessionStarted(true);
            // For a token value abc the stored value is Bearer abc.
            String token = "Bearer " + response.getResultado().getToken();
            preference.saveToken(token);
            // Push is switched on here and switched off again in both corporation failure paths.
            OneSignal.disablePush(false);
            fetchCorporations();
        } else{
            view.dismissProgressDialog();
            view.errorSnackBar(response.getMessage());
        }
    }

    public void onRegisterResponse(RegisterResponse response){
        Log.e(TAG, gson.toJson(response));
        // Only code 1 counts as a successful register; the profile saved is the one built in
        // sendProfile.
        if(response.getCode() == 1) {
            preference.saveProfile(profile);
        }
    }

    /**
     * Entry point. The dialog opened here is closed by handleLoginError, by a non-zero login code,
     * or by the corporation handlers after the follow-up fetch.
     */
    public void login(String email, String password){
        view.hideKeyboard();
        view.showProgressDialog(R.string.login_login_you, R.color.java, R.color.white, false);
        authService.login(email, password).subscribe(this::onLoginResponse, this::handleLoginError);
    }

    /**
     * Can also be called on its own; its dialog is closed by onCorpsReceived or handleCorpsError.
     */
    public void fetchCorporations(){
        view.showProgressDialog(R.string.login_get_corps, R.color.java, R.color.white, false);
        authService.getCorporations().subscribe(this::onCorpsReceived, this::handleCorpsError);
    }


}
