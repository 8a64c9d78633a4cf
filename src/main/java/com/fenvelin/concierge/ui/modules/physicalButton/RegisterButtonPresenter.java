/*
 * Runs the network calls for physical buttons and routes each result to one of two views. Each
 * public method shows a progress dialog, subscribes to a PhysicalButtonService call, and passes
 * success or failure to a private callback that dismisses the dialog first. The constructor chosen
 * decides which view is set: load, register, update and delete report to a ButtonsFlicView, while
 * validate, history and info report to a RegisterButtonView. Register, update and delete store the
 * buttons they send so the success callback can report that same object.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import core.infra.data.remote.service.PhysicalButtonService;
import app.core.data.local.session.SessionManager;

import com.fenvelin.concierge.api.models.body.ValidateButtonBody;
import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.api.models.responses.ButtonsCollection;
import com.fenvelin.concierge.api.models.responses.PhysicalButtonResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.ui.modules.panicButton.ButtonsFlicView;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class RegisterButtonPresenter {

    public static final String TAG = "p";

    private PhysicalButtonService apiService;
    private ButtonsFlicView buttonsView;
    private RegisterButtonView registerView;

    /**
     * The buttons last sent to register, update or delete. The success callbacks read it back, so
     * with overlapping requests they report whichever was stored last.
     */
    private ButtonsCollection.Buttons buttons;

    private Retrofit retrofit;
    private Gson gson;
    private Context context;
    /**
     * Stored by updateButton and echoed to updateButtonsSucces once the server accepts the change.
     */
    private boolean isEnabled;
    private boolean isVisible;

    /**
     * For the buttons screen; registerView stays null, so only the methods that use buttonsView
     * apply.
     */
    public RegisterButtonPresenter(ButtonsFlicView buttonsView, PhysicalButtonService apiService, SessionManager sessionManager, Gson gson, Retrofit retrofit, Context context) {
        this.buttonsView = buttonsView;
        this.apiService = apiService;
        this.gson = gson;
        this.retrofit = retrofit;
        this.context = context;
    }

    /**
     * For the register screen; buttonsView stays null, so only validate, history and info apply.
     */
    public RegisterButtonPresenter(RegisterButtonView registerView, PhysicalButtonService apiService, SessionManager sessionManager, Gson gson, Retrofit retrofit, Context context) {
        this.registerView = registerView;
        this.apiService = apiService;
        this.gson = gson;
        this.retrofit = retrofit;
        this.context = context;
    }

    public void loadButtons() {
        buttonsView.showProgressDialog(R.string.getting_button_info, R.color.java, R.color.white, false);
        // Failures go to onHistoricError, which reports through getButtonsError rather than a
        // snackbar.
        apiService.getButtons().subscribe(this::onButtonsLoaded, this::onHistoricError);
    }

    public void validateButton(ValidateButtonBody body) {
        registerView.showProgressDialog(R.string.getting_button_info, R.color.java, R.color.white, false);
        apiService.validateButton(body).subscribe(this::onValidated, this::onValidateError);
    }

    public void loadHistoric() {
        registerView.showProgressDialog(R.string.getting_button_info, R.color.java, R.color.white, false);
        // Failures go to onUpdateError, which reports through the register view's snackbars.
        apiService.getButtonHistoric().subscribe(this::onHistoricLoaded, this::onUpdateError);
    }

    public void loadButtonInfo() {
        registerView.showProgressDialog(R.string.getting_button_info, R.color.java, R.color.white, false);
        apiService.getButtonInfo().subscribe(this::onButtonInfoLoaded, this::onButtonInfoError);
    }

    public void registerButton(ButtonsCollection.Buttons buttons) {
        this.buttons = buttons;
        buttonsView.showProgressDialog(R.string.register_registering, R.color.java, R.color.white, false);
        apiService.registerButton(buttons).subscribe(this::onButtonRegistered, this::onDeleteError);
    }

    public void updateButton(ButtonsCollection.Buttons buttons, boolean enabled, boolean doble, boolean visible) {
        this.isEnabled = enabled;
        this.isVisible = visible;
        // The object is changed in place before it is sent, so the caller's instance keeps
        // buttonService set to true even if the request fails.
        buttons.setButtonService(true);
        this.buttons = buttons;
        buttonsView.showProgressDialog(R.string.register_registering, R.color.java, R.color.white, false);
        apiService.updateButton(buttons).subscribe(this::onButtonUpdated, this::onDeleteError);
    }

    public void deleteButton(ButtonsCollection.Buttons buttons) {
        this.buttons = buttons;
        buttonsView.showProgressDialog(R.string.attachment_delete, R.color.java, R.color.white, false);
        apiService.deleteButton(buttons.getId()).subscribe(this::onButtonDeleted, this::onDeleteError);
    }

    private void onButtonRegistered(SimpleResponse response) {
        Log.e(TAG, gson.toJson(response));
        buttonsView.dismissProgressDialog();
        if (response.getCode() == 0) {
            // On code 0, the result string carries the new id: "17" gives id 17, and a non-numeric
            // result makes parseInt throw. Any other code shows the server's message instead.
            this.buttons.setId(Integer.parseInt(response.getResultado()));
            buttonsView.registerButtonsSucces(this.buttons);
        }
        else buttonsView.infoSnackBar(response.getMessage());
    }

    private void onButtonUpdated(SimpleResponse response) {
        Log.e(TAG, gson.toJson(response));
        buttonsView.dismissProgressDialog();
        if (response.getCode() == 0)
            buttonsView.updateButtonsSucces(this.buttons, this.isEnabled, this.isVisible);
        else buttonsView.infoSnackBar(response.getMessage());
    }

    private void onButtonDeleted(SimpleResponse response) {
        Log.e(TAG, gson.toJson(response));
        buttonsView.dismissProgressDialog();
        if (response.getCode() == 0) buttonsView.deleteButtonsSucces(this.buttons);
        else buttonsView.infoSnackBar(response.getMessage());
    }

    private void onButtonInfoLoaded(PhysicalButtonResponse response) {
        Log.d(TAG, "onGetButtonInfoSuccess: " + response);
        registerView.dismissProgressDialog();
        registerView.showButtonInfo(response);
    }

    /**
     * The reply body is not read; any successful reply counts as a validated button.
     */
    private void onValidated(ValidateButtonBody body) {
        registerView.dismissProgressDialog();
        registerView.onButtonValidated();

    }

    private void onHistoricLoaded(ButtonHistoricResponse response) {
        registerView.dismissProgressDialog();
        // History uses a string code, so success here is the text "0", not the number 0 the other
        // responses use. getCodigo must not be null for equals to run.
        if (response.getCodigo().equals("0")) {
            registerView.showHistoric(response.getResultado());
        } else {
            registerView.infoSnackBar(response.getMensaje());
        }
    }

    private void onButtonsLoaded(ButtonsCollection buttons) {
        Log.e(TAG, gson.toJson(buttons));
        buttonsView.dismissProgressDialog();
        if (buttons.getCode() == 0) buttonsView.getButtonsSucces(buttons.getButtons());
        else buttonsView.getButtonsError(buttons.getMessage());
    }

    /**
     * Every validation failure gets the same fixed message; the throwable is not inspected.
     */
    private void onValidateError(Throwable throwable) {
        registerView.dismissProgressDialog();
        registerView.errorSnackBar("Validación incorrecta");

    }

    /**
     * Sorts failures by type. An HTTP error whose body parses to a non-empty message passes its
     * code to itsDisabled and shows that message. An HTTP error without one shows the
     * service-offline text, an IOException means no connection, and anything else is an unknown
     * error.
     */
    private void onUpdateError(Throwable throwable) {
        registerView.dismissProgressDialog();
        Log.e(TAG, gson.toJson(throwable.getMessage()));
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse errorObj = ApiErrorUtils.parseErrorResponse(retrofit, error);
            if (errorObj != null && errorObj.getMessage() != null && !errorObj.getMessage().equals("")) {
                registerView.itsDisabled(errorObj.getCode());
                registerView.errorSnackBar(errorObj.getMessage());
            } else {
                registerView.errorSnackBar(context.getResources().getString(R.string.service_offline));
            }

        } else if (throwable instanceof IOException) {
            registerView.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            registerView.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Unlike the other handlers, this leaves the message to the view's showButtonInfoError and
     * only logs the cause.
     */
    private void onButtonInfoError(Throwable throwable) {
        registerView.dismissProgressDialog();
        registerView.showButtonInfoError();
        Log.e(TAG, gson.toJson(throwable.getMessage()));

    }

    /**
     * Same sorting as onUpdateError but reported through buttonsView; register, update and delete
     * failures all land here.
     */
    private void onDeleteError(Throwable throwable) {
        buttonsView.dismissProgressDialog();
        Log.e(TAG, gson.toJson(throwable.getMessage()));
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse errorObj = ApiErrorUtils.parseErrorResponse(retrofit, error);
            if (errorObj != null && errorObj.getMessage() != null && !errorObj.getMessage().equals("")) {
                buttonsView.itsDisabled(errorObj.getCode());
                buttonsView.errorSnackBar(errorObj.getMessage());
            } else {
                buttonsView.errorSnackBar(context.getResources().getString(R.string.service_offline));
            }

        } else if (throwable instanceof IOException) {
            buttonsView.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            buttonsView.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Same sorting, but every case ends in getButtonsError with a resolved string so the list
     * screen can show its error state. The return keeps the offline text from replacing a server
     * message.
     */
    private void onHistoricError(Throwable throwable) {
        buttonsView.dismissProgressDialog();
        Log.e(TAG, gson.toJson(throwable.getMessage()));
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse errorObj = ApiErrorUtils.parseErrorResponse(retrofit, error);
            if (errorObj != null && errorObj.getMessage() != null && !errorObj.getMessage().equals("")) {
                buttonsView.itsDisabled(errorObj.getCode());
                buttonsView.getButtonsError(errorObj.getMessage());
                return;
            }
            buttonsView.getButtonsError(context.getResources().getString(R.string.service_offline));

        } else if (throwable instanceof IOException) {
            buttonsView.getButtonsError(context.getResources().getString(R.string.all_there_is_not_internet_connection));
        } else {
            buttonsView.getButtonsError(context.getResources().getString(R.string.all_unknown_error));
        }
    }

}
