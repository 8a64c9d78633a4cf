/*
 * Drives registration and code verification for RegisterVerificationView and also loads state,
 * colonia and catalog lists. The main chain runs registerProfile, then verifyCode, then login,
 * then the corporations request, then a second register call that adds the language and push id.
 * profile is the shared state: registerProfile sets it, and the verify step reads its email and
 * password, so verifyCode must follow registerProfile on the same instance. Handlers branch on a
 * result code, with 0 taking the success path, and report problems through the view's snackbars
 * and progress dialog.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import core.data.source.remote.api.FormsSource;
import app.core.data.local.session.SessionManager;

import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.api.models.responses.GetCorpsResponse;
import com.fenvelin.concierge.api.models.responses.ListaColoniasResponse;
import com.fenvelin.concierge.api.models.responses.LoginResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.RegisterResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class RegisterVerificationPresenter {

    public final static String TAG = "a0";

    private RegisterVerificationView view;

    /**
     * Source of every remote call; each request subscribes to its result here.
     */
    private FormsSource service;
    /**
     * Written at each success step: profile, account flags, auth token and corporations.
     */
    private SessionManager session;
    private Retrofit retrofit;
    private Gson gson;

    /**
     * Set by registerProfile, replaced by the session copy in updateProfile, and read by the
     * register, verify and error handlers.
     */
    private Profile profile;

    public RegisterVerificationPresenter(RegisterVerificationView view, FormsSource service, SessionManager session,
                                         Gson gson, Retrofit retrofit) {
        this.view = view;
        this.service = service;
        this.session = session;
        this.gson = gson;
        this.retrofit = retrofit;
    }

    public void requestStates() {
        view.showProgressDialog(R.string.get_catalog, R.color.orange_peel, 0, false);
        // State requests share handleColoniasError for failures.
        service.getStates().subscribe(this::handleStatesResponse, error -> handleColoniasError(error));
    }

    public void handleStatesResponse(StateResponse response) {
        Log.e(TAG, gson.toJson(response));

        view.dismissProgressDialog();
        // Any nonzero codigo shows the server message instead of the list.
        if (response.getCodigo() != 0) {
            view.errorSnackBar(response.getMensaje());
        } else {
            view.showStates(response.getStates());
        }
    }

    public void requestColonias(int id_municipio) {
        view.showProgressDialog(R.string.get_colonias, R.color.orange_peel, 0, false);
        service.getColonias(id_municipio).subscribe(response -> handleColoniasResponse(response), error -> handleColoniasError(error));
    }

    private void handleColoniasResponse(ListaColoniasResponse response) {
        view.dismissProgressDialog();

        Log.e(TAG, gson.toJson(response));

        // This response carries its code as a string, so success is the text 0, unlike the integer
        // codes in the other handlers.
        if (response.getCode().equals("0")) {
            view.showColonias(response.getResultado());
        } else {
            view.errorSnackBar(response.getMessage());
        }

    }

    /**
     * An HTTP error shows the parsed body's message, or service_offline when none can be read or
     * it is blank. An IOException shows the no-connection text, and anything else shows the
     * unknown-error text.
     */
    private void handleColoniasError(Throwable error) {
        Log.e(TAG, gson.toJson(error.getMessage()));
        view.dismissProgressDialog();
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            SimpleResponse simpleResponse = ApiErrorUtils.parseErrorResponse(retrofit, httpException);
            if (simpleResponse != null && simpleResponse.getMessage() != null && !simpleResponse.getMessage().equals("")) {
                view.errorSnackBar(simpleResponse.getMessage());
            } else {
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
            }
        } else if (error instanceof IOException) {
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    public void requestCorporations() {
        view.showProgressDialog(R.string.get_catalog, R.color.orange_peel, 0, false);
        // Fetches the catalog and routes it to handleMunicipalitiesResponse, so the result is
        // shown as municipalities.
        service.getCatalog().subscribe(this::handleMunicipalitiesResponse, error -> handleColoniasError(error));
    }

    public void handleCorporations(GetCorpsResponse response) {
        Log.e(TAG, gson.toJson(response));

        // Any exception in this block, including one thrown while updateProfile starts, dismisses
        // the dialog and restarts the app. On success the corporations are saved as JSON, the
        // profile update is sent and the splash opens, and the progress dialog is not dismissed
        // here.
        try {
            ArrayList<CorporationResponse> corps = new ArrayList<>();
            for (CorporationResponse corporationResponse : response.getResultado()) {
                corps.add(corporationResponse);
            }
            session.saveCorporations(new Gson().toJson(corps));
            updateProfile();
            view.goToSplash();
            session.setLoggedIn(true);
        } catch (Exception exception) {
            Log.i(TAG, exception.getMessage());
            view.dismissProgressDialog();
            view.restartApp();
        }
    }

    public void handleMunicipalitiesResponse(MunicipalityResponse response) {
        Log.e(TAG, gson.toJson(response));

        view.dismissProgressDialog();
        if (response.getCodigo() != 0) {
            view.errorSnackBar(response.getMensaje());
        } else {
            view.showMunicipalities(response.getMunicipalities());
        }
    }

    public void handleLoginResponse(final LoginResponse response) {
        // On code 0 the login result, the registered, verified, logged-in and started flags, and
        // the token are saved before corporations are requested. The token gets a Bearer prefix,
        // so abc is stored as Bearer abc. Any other code dismisses the dialog and shows the
        // message.
        if (response.getCode() == 0) {
            Log.e(TAG, gson.toJson(response));

            session.saveLoginResult(response.getResultado());
            session.markRegistered();
            session.markVerified();
            session.setLoggedIn(true);
            session.setSessionStarted(true);

            session.saveAuthToken("Bearer " + response.getResultado().getToken());
            OneSignal.disablePush(false);
            // A failure here restarts the app instead of showing a message.
            service.getCorporations().subscribe(this::handleCorporations, error -> handleProfileError(error));
        } else {
            view.dismissProgressDialog();
            view.errorSnackBar(response.getMessage());
        }
    }

    private void handleProfileError(Throwable error) {
        Log.e(TAG, gson.toJson(error.getMessage()));
        view.dismissProgressDialog();
        view.restartApp();
    }

    public void updateProfile() {
        // Reads the profile that handleRegisterResponse saved and sends it again with the session
        // language and the current push id. Errors are only logged, and only code 1 saves the
        // result.
        profile = session.getProfile();
        profile.setIdioma(session.getLanguage());
        String user = OneSignal.getDeviceState().getUserId();
        Log.d(TAG, "callUpdateOneSignalId: " + user);
        profile.setOneSignalUser(user);

        service.register(profile).subscribe(this::handleRegisterRetry, error -> onUpdateError(error));
    }

    private void onUpdateError(Throwable error) {
        Log.e(TAG, gson.toJson(error.getMessage()));
    }

    public void handleRegisterRetry(RegisterResponse response) {
        Log.e(TAG, gson.toJson(response));

        if (response.getCode() == 1) {
            session.saveProfile(profile);
        }
    }

    public void registerProfile(Profile userProfile) {
        view.hideKeyboard();
        this.profile = userProfile;

        String user = OneSignal.getDeviceState().getUserId();
        // Without a push user id nothing is sent and a fixed message is shown.
        if (TextUtils.isEmpty(user)) {
            view.errorSnackBar("Lo sentimos,\nNo es posible registrarlo en este momento.");
        } else {
            view.showProgressDialog(R.string.register_registering, R.color.orange_peel, 0, false);

            // The id is set on the same object the fragment passed in.
            userProfile.setOneSignalUser(user);

            service.register(userProfile).subscribe(this::handleRegisterResponse, error -> handleRegisterError(error));
        }
    }


    public void handleRegisterResponse(RegisterResponse response) {
        Log.e(TAG, gson.toJson(response));
        view.dismissProgressDialog();
        // The server message is shown as a success for every code, before the branch.
        view.successSnackBar(response.getMessage());

        int code = response.getCode();
        // Code 0 stores the returned citizen id, marks the account registered and starts SMS
        // listening. Code 1 saves the profile and calls onAlreadyRegistered, and other codes show
        // the message as an error.
        if (code == 0) {
            profile.setIdCiudadano(response.getIdCitizen());
            session.saveProfile(profile);
            session.markRegistered();

            view.startSmsRetriever();
        } else if (code == 1) {
            session.saveProfile(profile);
            view.onAlreadyRegistered();
        } else {
            view.errorSnackBar(response.getMessage());
        }
    }

    private void handleRegisterError(Throwable error) {
        // Clears the phone on the shared Profile, so after a failure the fragment's profile no
        // longer holds the number just tried.
        profile.setPhoneNumber("");

        Log.e(TAG, gson.toJson(error.getMessage()));
        view.dismissProgressDialog();
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            SimpleResponse simpleResponse = ApiErrorUtils.parseErrorResponse(retrofit, httpException);
            if (simpleResponse != null) {
                view.errorSnackBar(simpleResponse.getMessage());
            } else {
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
            }
        } else if (error instanceof IOException) {
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    public void verifyCode(String code) {
        // The dialog uses a different color than registration, and the result is cast to
        // SimpleResponse.
        view.showProgressDialog(R.string.verification_registering_code, R.color.java, 0, false);
        service.verifyCode(code).subscribe(response -> handleVerifyResponse((SimpleResponse) response), error -> handleVerifyError(error));
    }

    private void handleVerifyResponse(SimpleResponse response) {
        Log.e(TAG, gson.toJson(response));

        // Code 0 marks the account verified and logs in with the stored profile's email and
        // password, keeping the dialog up with new text. Any other code dismisses it and shows the
        // message.
        if (response.getCode() == 0) {
            session.markVerified();

            view.showProgressDialog(R.string.login_login_you, R.color.java, R.color.white, false);

            service.login(profile.getEmail(), profile.getPwd()).subscribe(this::handleLoginResponse, error -> handleLoginError(error));
        } else {
            view.dismissProgressDialog();
            view.errorSnackBar(response.getMessage());
        }
    }

    private void handleLoginError(Throwable error) {
        Log.e(TAG, gson.toJson(error.getMessage()));
        view.dismissProgressDialog();
        view.restartApp();
    }

    private void handleVerifyError(Throwable error) {
        // Also serves resendCode, so any failed verify or resend stops the timer service. When the
        // HTTP body has a message, its code goes to itsDisabled before the message is shown.
        view.dismissProgressDialog();
        view.stopTimerService();

        Log.e(TAG, gson.toJson(error.getMessage()));
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            SimpleResponse simpleResponse = ApiErrorUtils.parseErrorResponse(retrofit, httpException);
            if (simpleResponse != null && simpleResponse.getMessage() != null &&
                    !simpleResponse.getMessage().equals("")) {
                view.itsDisabled(simpleResponse.getCode());
                view.errorSnackBar(simpleResponse.getMessage());
            } else {
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
            }
        } else if (error instanceof IOException) {
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    public void resendCode() {
        // A successful resend restarts the SMS retriever; its receiver stays registered once.
        service.resendCode().subscribe(result -> handleCodeSent(result), error -> handleVerifyError(error));
    }

    private void handleCodeSent(Object result) {
        // The result value is not read; any success restarts SMS listening in the view.
        view.successSnackBar(R.string.verification_sent_code);
        view.startSmsRetriever();
    }


}
