/*
 * Drives the emergency report screen by sending calls through EmergencyRepository and
 * ChatRepository and turning each reply or error into calls on IncidenceView. Reporting runs as a
 * chain. submitIncidence stores the report fields and checks the location, then
 * handleCheckResponse either asks the view about pending media or calls sendIncidence.
 * handleSaveResponse keeps the server result and opens a chat, and handleSendResponse hands every
 * stored field back through onIncidenceSent. Later steps read the fields that submitIncidence
 * stores, so it must run first. loadNotifications, loadCategories and loadStatus are single calls
 * that each have their own success and error handler.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import app.core.data.local.session.SessionManager;
import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.EmergencyRepository;

import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.concierge.utils.LocationUtils;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class EmergencyPresenter {

    public static final String TAG = "w";

    /**
     * Media attached to the report, read by sendIncidence and passed back unchanged by
     * handleSendResponse.
     */
    private ArrayList<MediaFile> mediaFiles;

    private IncidenceView view;
    private Context context;
    /**
     * All of these are set by submitIncidence except reportedIncidences, which holds the resultado
     * of a successful save and is only filled when the save returns code 0.
     */
    private String category, subcategory, description, comments, reportedIncidences;
    private double latitude, longitude;

    private SessionManager preference;
    private Retrofit retrofit;
    private Gson gson;

    private EmergencyRepository api;
    private ChatRepository service;


    /**
     * Only stores its collaborators and makes no call. retrofit is later used to parse HTTP error
     * bodies, and context supplies strings and the address lookup.
     */
    public EmergencyPresenter(IncidenceView view, EmergencyRepository api, ChatRepository service, SessionManager sessionManager, Gson gson, Retrofit retrofit, Context context) {
        this.view = view;
        this.preference = sessionManager;
        this.gson = gson;
        this.context = context;
        this.retrofit = retrofit;
        this.api = api;
        this.service = service;
    }


    /**
     * Reply to getNotifications from loadCategories. A null reply becomes an unknown-error
     * snackbar instead of being passed to the view.
     */
    private void handleIncidenceResponse(NotificationResponse response) {
        view.dismissProgressDialog();
        Log.e(TAG, new Gson().toJson(response));

        if (response != null) view.showIncidenceNotifications(response);
        else view.messageSnackBar(R.string.all_unknown_error);
    }

    /**
     * Reply to checkAvailability: code 0 calls onSuccess, and any other code shows the server
     * message.
     */
    private void handleSimpleResponse(SimpleResponse response) {
        if (response.getCode() == 0) view.onSuccess();
        else view.showErrorMessage(response.getMessage());
    }

    private void handleViewError(Throwable throwable) {
        view.showErrorMessage(throwable.getMessage());
    }

    /**
     * Last step of the reporting chain, reached from openChat. Codes 0 and 2 both finish the
     * report with every stored field, so code 2 also calls onIncidenceSent. Any other code shows a
     * toast such as "Cod: 5 - message".
     */
    private void handleSendResponse(SimpleResponse response) {
        view.dismissProgressDialog();

        if (response.getCode() == 0 || response.getCode() == 2)
            view.onIncidenceSent(category, subcategory, description, latitude, longitude, comments, mediaFiles, reportedIncidences);

        else  view.showToast("Cod: " + response.getCode() + " - " + response.getMessage());
    }

    private void handleNotificationError(Throwable error) {
        Log.e(TAG,gson.toJson(error.getMessage()));

        view.dismissProgressDialog();

        // The view first gets an empty result list, so the notification area is refreshed even on
        // failure, and the error is reported after that.
        NotificationResponse notificationResponse = new NotificationResponse();
        notificationResponse.setResultado(new ArrayList<>());
        view.showIncidenceNotifications(notificationResponse);


        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, httpException);

            // When the HTTP error body parses and has a non-empty message, its code goes to
            // itsDisabled and the message is shown. A null body, or a body whose message is null
            // or empty, falls back to the service_offline string.
            if (response != null && response.getMessage() != null && !response.getMessage().equals("")) {
                view.itsDisabled(response.getCode());
                view.errorSnackBar(response.getMessage());
            }
            else view.errorSnackBar(context.getResources().getString(R.string.service_offline));

        } else if (error instanceof IOException)
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        else
            view.messageSnackBar(R.string.all_unknown_error);
    }

    /**
     * Reply to saveIncidence. Code 0 keeps resultado for onIncidenceSent and goes on to openChat,
     * and any other code stops the chain and shows the server message.
     */
    private void handleSaveResponse(SimpleResponse response) {
        view.dismissProgressDialog();

        if (response.getCode() != 0) view.errorSnackBar(response.getMessage());
        else {
            reportedIncidences = response.getResultado();
            loadPendingIncidences();
        }
    }

    /**
     * Every failure to open the chat, whatever its cause, shows the same snackbar with a call
     * action.
     */
    private void handleChatError(Throwable throwable) {
        view.dismissProgressDialog();

        showChatErrorDialog();


    }

    /**
     * Reply to checkLocation. With code 0, pending media in the session makes the view show its
     * media prompt instead of sending, while a null or empty list sends at once.
     */
    private void handleCheckResponse(SimpleResponse response) {
        view.dismissProgressDialog();

        if (response.getCode() == 0) {
            if (preference.getPendingMedia() != null && preference.getPendingMedia().size() > 0)
                view.showMediaPrompt();
            else
                sendIncidence();
        } else
            view.errorSnackBar(response.getMessage());
    }

    /**
     * Error handler for saveIncidence. Unlike the other error handlers, it accepts any parsed
     * body, even one with a null message. It also shows an IOException whose message contains
     * "stream was reset" as an unknown error, not as a missing connection.
     */
    private void handleCheckError(Throwable error) {
        Log.e(TAG,gson.toJson(error.getMessage()));
        view.dismissProgressDialog();
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, httpException);
            if (response != null) {
                view.itsDisabled(response.getCode());
                view.errorSnackBar(response.getMessage());
            }
            else view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));

        } else if (error instanceof IOException) {
            if (error.getMessage() != null && error.getMessage().contains("stream was reset"))
                view.messageSnackBar(R.string.all_unknown_error);
            else
                view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        }
        else
            view.messageSnackBar(R.string.all_unknown_error);
    }


    private void handleCodeResponse(SimpleResponse response) {
        // Only the numeric code reaches the view, and the message of the reply is not used.
        view.onCodeReceived(response.getCode());
    }

    /**
     * Error handler for checkLocation. It maps errors the same way as handleNotificationError but
     * does not reset the notification list.
     */
    private void handleVerifyError(Throwable error) {
        Log.e(TAG, gson.toJson(error.getMessage()));

        view.dismissProgressDialog();

        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            SimpleResponse response = ApiErrorUtils.parseErrorResponse(retrofit, httpException);

            if (response != null && response.getMessage() != null && !response.getMessage().equals("")) {
                view.itsDisabled(response.getCode());
                view.errorSnackBar(response.getMessage());
            }
            else view.errorSnackBar(view.getContext().getResources().getString(R.string.service_offline));

        } else if (error instanceof IOException)
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        else
            view.messageSnackBar(R.string.all_unknown_error);
    }






    // ************************************************
    // Public Functions
    // ************************************************
    public void sendIncidence() {
        // This progress dialog stays until handleSaveResponse or handleCheckError dismisses it.
        view.showProgressDialog(R.string.all_sending, R.color.java, R.color.white, false);

        // Sends every field stored by submitIncidence, plus the fixed value 15 and the result of
        // LocationUtils.getAddress for the stored coordinates.
        api.saveIncidence(category, subcategory, description, latitude, longitude, comments, mediaFiles, 15, LocationUtils.getAddress(context, latitude, longitude))
                .subscribe(this::handleSaveResponse, this::handleCheckError);
    }

    public void submitIncidence(double latitude, double longitude, String description, String category, String subcategory, String comments, ArrayList<MediaFile> mediaFiles) {
        view.hideKeyboard();

        // Fields are stored before the checks below, so they are kept even when no request is
        // sent.
        this.description = description;
        this.category = category;
        this.subcategory = subcategory;
        this.comments = comments;
        this.mediaFiles = mediaFiles;
        this.latitude = latitude;
        this.longitude = longitude;

        // Short-circuit: the GPS check only runs when the connection check passes, and
        // checkLocation only runs when both pass.
        if (view.hasInternetConnectionOrShowSnackbar() && view.hasGpsEnabledOrShowSnackbar()) {
            view.showProgressDialog(R.string.all_verifying, R.color.java, R.color.white, false);
            api.checkLocation(latitude, longitude)
                    .subscribe(this::handleCheckResponse, this::handleVerifyError);
        }
    }



    public void loadNotifications() {
        api.checkAvailability()
                .subscribe(this::handleSimpleResponse, this::handleViewError);
    }

    public void loadPendingIncidences() {
        // Also the step after a successful save; no progress dialog is shown for this call.
        service.openChat()
                .subscribe(this::handleSendResponse, this::handleChatError);
    }

    public void loadCategories() {
        // Asks for the notifications of the user id stored in the session.
        api.getNotifications(preference.getUserId())
                .subscribe(this::handleIncidenceResponse, this::handleNotificationError);
    }

    public void loadStatus() {
        api.getStatus()
                .subscribe(this::handleCodeResponse, this::handleExitError);
    }




    // ************************************************
    // Private functions and definitions
    // ************************************************

    private void showChatErrorDialog() {
        // The snackbar lasts 10000 ms. Its action opens the dialer with 911 filled in, and
        // ACTION_DIAL does not place the call by itself.
        SnackbarUtils.showSnackbar(view.getActivity(), R.string.incidence_error_opening_chat,
                        R.color.black_shark, R.color.white, 10000, R.color.razzmatazz, R.string.all_call,
                v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "911", null));
                    view.getActivity().startActivity(intent);
                });
    }

    /**
     * Error handler for getStatus, which shows the raw throwable message.
     */
    private void handleExitError(Throwable error) {
        view.showMessage(error.getMessage());
    }
}
