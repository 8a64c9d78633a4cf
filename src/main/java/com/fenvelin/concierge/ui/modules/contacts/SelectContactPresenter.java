/*
 * Runs the contact network calls for a SelectContactView. Each public method subscribes to one
 * ContactRepository call and routes a result to its matching handler, or any failure to
 * onRequestError. Every handler dismisses the view's progress dialog and treats code 0 as success,
 * which triggers the matching view callback. All handlers except the contacts one also show the
 * server message. onRequestError picks a message by error type and then calls onError on the view.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import android.util.Log;

import app.core.data.network.repository.ContactRepository;
import app.core.data.local.session.SessionManager;
import com.google.gson.Gson;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.api.models.body.ContactWrapperBoody;
import com.fenvelin.concierge.api.models.body.SendAlertBody;
import com.fenvelin.concierge.api.models.responses.ContactsResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class SelectContactPresenter {
    public static final String TAG = "w";
    private SelectContactView view;
    private ContactRepository apiService;
    private Gson gson;
    private Retrofit retrofit;

    /**
     * Retrofit is kept so HTTP error bodies can be converted into a SimpleResponse.
     */
    public SelectContactPresenter(SelectContactView view, ContactRepository apiService, SessionManager sessionManager, Gson gson, Retrofit retrofit) {
        this.view = view;
        this.apiService = apiService;
        this.gson = gson;
        this.retrofit = retrofit;
    }

    private void onContactsResponse(ContactsResponse response) {
        view.dismissProgressDialog();
        // Contacts are passed on only for code 0; any other code ends quietly once the dialog is
        // dismissed.
        if (response.getCode() == 0) {
            view.onContactsLoaded(response.getResultado());
        }
    }

    private void onSendResponse(SimpleResponse response) {
        view.dismissProgressDialog();
        view.messageSnackBar(response.getMessage());
        if (response.getCode() == 0) {
            view.onContactsSaved();
        }
    }

    private void onRequestError(Throwable error) {
        Log.e(TAG, gson.toJson(error.getMessage()));
        view.dismissProgressDialog();
        // The HTTP error body is parsed through Retrofit; a non-empty message is shown and its
        // code passed to itsDisabled, while a null response or an empty message falls back to the
        // service-offline text.
        if (error instanceof HttpException) {
            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, (HttpException) error);
            if (response != null && response.getMessage() != null && !response.getMessage().equals("")) {
                view.errorSnackBar(response.getMessage());
                view.itsDisabled(response.getCode());
            } else
                view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));
        } else if (error instanceof IOException) {
            // IOException covers network failures such as no connection or a timeout, and all of
            // these get the no-internet message.
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
        // Reached for every error type, after the message is shown.
        view.onError();
    }

    private void onDeleteResponse(SimpleResponse response) {
        view.dismissProgressDialog();
        Log.e(TAG, new Gson().toJson(response));
        view.messageSnackBar(response.getMessage());
        if (response.getCode() == 0)
            view.onFinished();
    }

    private void onAddResponse(SimpleResponse response) {
        view.dismissProgressDialog();
        Log.e(TAG, new Gson().toJson(response));
        view.messageSnackBar(response.getMessage());
        if (response.getCode() == 0)
            view.onContactAdded();
    }

    private void onAlertResponse(SimpleResponse response) {
        view.dismissProgressDialog();
        view.messageSnackBar(response.getMessage());
        if (response.getCode() == 0)
            view.onAlertSent();
    }

    public void loadContacts() {
        apiService.getContacts().subscribe(response -> onContactsResponse(response), error -> onRequestError(error));
    }

    public void addContact(ContactBody contactBody) {
        apiService.addContact(contactBody).subscribe(response -> onAddResponse(response), error -> onRequestError(error));
    }

    public void sendContacts(ContactWrapperBoody contactsBody) {
        apiService.saveContacts(contactsBody).subscribe(response -> onSendResponse(response), error -> onRequestError(error));
    }

    public void sendAlert(SendAlertBody alertBody) {
        apiService.sendAlert(alertBody).subscribe(response -> onAlertResponse(response), error -> onRequestError(error));
    }

    /**
     * telefonos is a single string of numbers joined by commas, as
     * SelectContactFragment.onContactsSaved builds it.
     */
    public void deleteContacts(String telefonos) {
        apiService.deleteContacts(telefonos).subscribe(response -> onDeleteResponse(response), error -> onRequestError(error));
    }


}
