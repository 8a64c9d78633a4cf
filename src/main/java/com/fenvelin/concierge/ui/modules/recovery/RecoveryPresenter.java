/*
 * Sends the recovery-code and password-reset requests through FormsSource and turns each outcome
 * into a RecoveryView call. Both requests share onError, which sends HTTP errors with a server
 * message, network failures, and anything else to different snackbars.
 */
package com.fenvelin.concierge.ui.modules.recovery;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import core.data.source.remote.api.FormsSource;
import app.core.data.local.session.SessionManager;

import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class RecoveryPresenter {
    public static final String TAG = "i";
    private RecoveryView view;

    private FormsSource api;
    private Retrofit retrofit;
    private Gson gson;

    public RecoveryPresenter(RecoveryView view, FormsSource api,
                             SessionManager session, Gson gson, Retrofit retrofit) {
        this.view = view;
        this.api = api;
        this.gson = gson;
        this.retrofit = retrofit;
    }

    /**
     * The subscription result is not kept; the annotation silences the lint check for the ignored
     * return value.
     */
    @SuppressLint("CheckResult")
    public void requestCode(String phone) {
        api.sendRecoveryCode(phone)
                .subscribe(this::onCodeSent, this::onError);
    }

    /**
     * The fragment's progress dialog is dismissed inside showPasswordFields, not here.
     */
    private void onCodeSent(Object response) {
        view.successSnackBar(R.string.verification_sent_code);
        view.showPasswordFields();
    }

    private void onError(Throwable e){
        view.dismissProgressDialog();
        Log.e(TAG, gson.toJson(e.getMessage()));
        // Only HTTP errors have a body to parse. A non-empty server message is shown and its code
        // passed to itsDisabled; otherwise the generic offline text appears.
        if(e instanceof HttpException){
            HttpException exc = (HttpException)e;
            SimpleResponse resp = ApiErrorUtils.parseErrorResponse(retrofit, exc);
            if(resp != null && resp.getMessage() != null && !resp.getMessage().equals("")) {
                view.itsDisabled(resp.getCode());
                view.errorSnackBar(resp.getMessage());
            }else{
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
            }
        }else{
            // An IOException is shown as no connection, and any other throwable gets the
            // unknown-error text.
            view.messageSnackBar(e instanceof IOException ? R.string.all_there_is_not_internet_connection
                    : R.string.all_unknown_error);
        }
    }

    @SuppressLint("CheckResult")
    public void resetPassword(String code,String password,String phone) {
        api.resetPassword(code, password, phone)
                .subscribe(this::onPasswordChanged, this::onError);
    }

    /**
     * Shows the success text before the view clears the back stack.
     */
    private void onPasswordChanged(Object response) {
        view.successSnackBar(view.getContext().getResources().getString(R.string.pass_change_success));
        view.onPasswordChanged();
    }
}
