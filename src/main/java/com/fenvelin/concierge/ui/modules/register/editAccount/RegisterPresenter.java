/*
 * Loads the circumstances catalog and submits a profile for registration through the FormsSource,
 * reporting each result to the view. Each request shows a progress dialog before subscribing, and
 * both its success and error handlers dismiss it. register stores the profile so
 * onRegisterResponse can save it and handleRegisterError can clear its phone number. The two
 * replies use different success codes: 0 for the catalog and 1 for registration.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import core.data.source.remote.api.FormsSource;
import app.core.data.local.session.SessionManager;

import com.onesignal.OneSignal;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.RegisterResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationView;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Retrofit;

/**
 * Clase controladora para registrar un nuevo usuario
 */

public class RegisterPresenter {

    public static final String TAG = "m";

    private RegisterVerificationView view;
    private FormsSource apiManager;
    private SessionManager preference;
    private Gson gson;
    private Retrofit retrofit;

    //Datos
    private Profile profile;

    public RegisterPresenter(RegisterVerificationView view, FormsSource apiManager, SessionManager preference, Gson gson, Retrofit retrofit) {
        this.view = view;
        this.apiManager = apiManager;
        this.preference = preference;
        this.gson = gson;
        this.retrofit = retrofit;
    }

    public void loadCatalog(){

        view.showProgressDialog(R.string.get_catalog, R.color.orange_peel, 0, false);

        apiManager.getNarrowCircumstances()
                .subscribe(this::onCatalogLoaded,
                        (throwable) ->  handleCatalogError(throwable));

    }

    public void onCatalogLoaded(NarrowCResponse response) {
        Log.e(TAG, gson.toJson(response));

        view.dismissProgressDialog();

        // A codigo of 0 means success; any other value shows the server's mensaje instead, so a
        // reply with codigo 3 shows that text and leaves the list untouched.
        if (response.getCodigo() != 0)
            view.errorSnackBar(response.getMensaje());
        else
            view.showNarrowCircumstances(response.getResultado());
    }

    private void handleRegisterError(Throwable throwable) {
        // profile is the same object the fragment passed in, so clearing the phone number here
        // also clears it on the fragment's profile.
        profile.setPhoneNumber("");
        Log.e(TAG, gson.toJson(throwable.getMessage()));

        view.dismissProgressDialog();

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            // The error body is parsed via ApiErrorUtils with the stored Retrofit; a null result
            // falls back to the service-offline text.
            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, httpException);

            if (response != null)
                view.errorSnackBar(response.getMessage());
            else
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));

        } else {
            // For non-HTTP failures, an IOException shows the no-connection message and anything
            // else shows the unknown-error message.
            if (throwable instanceof IOException)
                view.messageSnackBar(R.string.all_there_is_not_internet_connection);
            else
                view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    private void handleCatalogError(Throwable throwable) {

        Log.e(TAG, gson.toJson(throwable.getMessage()));

        view.dismissProgressDialog();

        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;

            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, httpException);

            // Unlike the register path, a null or empty message also falls back to the
            // service-offline text.
            if (response != null && response.getMessage() != null && !response.getMessage().equals(""))
                view.errorSnackBar(response.getMessage());
            else
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));

        } else {
            if (throwable instanceof IOException)
                view.messageSnackBar(R.string.all_there_is_not_internet_connection);
            else
                view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    public void register(Profile profile) {
        view.hideKeyboard();
        this.profile = profile;

        //OneSignal id
        if(TextUtils.isEmpty(OneSignal.getDeviceState().getUserId())) {
            view.errorSnackBar("Lo sentimos,\nNo es posible registrarlo en este momento.");
        } else {
            view.showProgressDialog(R.string.register_saving, R.color.orange_peel, 0, false);
            apiManager.registerProfile(profile)
                    .subscribe(this::onRegisterResponse,
                            (throwable) -> handleRegisterError(throwable));
        }
    }

    public void onRegisterResponse(RegisterResponse response) {
        Log.e(TAG, gson.toJson(response));

        view.dismissProgressDialog();

        // Only code 1 counts as success; the profile is then saved locally before
        // onAlreadyRegistered, which in RegisterExtrasFragment pops the screen after 500 ms.
        if (response.getCode() != 1)
            view.errorSnackBar(response.getMessage());
        else {
            view.successSnackBar(response.getMessage());
            preference.saveProfile(profile);
            view.onAlreadyRegistered();
        }

    }
}
