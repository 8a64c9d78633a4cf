/*
 * Drives the chat screen. It builds ChatMessage objects from location or detailed form data, sends
 * them through a ChatRepository, and passes each response or error to a handler that updates the
 * ChatView. A successful send response supplies the chat id, which is then kept in chatId and
 * stamped onto every later outgoing message. The two constructors fill different fields: sending
 * needs messageService and location from the first, while fetchChat and fetchHistory need
 * chatService from the second. endSession and fetchSessions use sessionService, which both
 * constructors set.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import app.core.data.network.repository.ChatRepository;
import core.data.source.remote.api.FormsSource;
import app.core.data.local.session.SessionManager;

import com.fenvelin.concierge.api.models.responses.ChatRestResponse;
import com.fenvelin.concierge.api.models.responses.ChatSessionResponse;
import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.utils.ApiErrorUtils;
import com.fenvelin.concierge.utils.FileUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Retrofit;

public class ChatPresenter {
    public static final String TAG = "c0";

    private ChatView view;
    private ChatRepository messageService;
    private ChatRepository sessionService;
    private FormsSource chatService;
    private SessionManager sessionProvider;
    private Gson serializer;
    private Retrofit retrofit;
    /**
     * Copied into every outgoing message's ubicacion; it stays empty when the presenter is built
     * with the second constructor.
     */
    private String location = "";
    /**
     * Null until a successful send response carries an id; once it holds a non-empty value it is
     * never replaced.
     */
    private String chatId;

    public ChatPresenter(String location, ChatView view, ChatRepository messageService, ChatRepository sessionService, SessionManager sessionProvider, Gson serializer, Retrofit retrofit) {
        this.location = location;
        this.view = view;
        this.messageService = messageService;
        this.sessionService = sessionService;
        this.sessionProvider = sessionProvider;
        this.serializer = serializer;
        this.retrofit = retrofit;
    }

    public ChatPresenter(ChatView view, FormsSource chatService, ChatRepository sessionService, SessionManager sessionProvider, Gson serializer, Retrofit retrofit) {
        this.view = view;
        this.sessionProvider = sessionProvider;
        this.serializer = serializer;
        this.sessionService = sessionService;
        this.retrofit = retrofit;
        this.chatService = chatService;
    }

    /**
     * A code of 0 counts as success: the view gets the response, and the chat id is adopted only
     * if none is held yet. Any other code passes the message's idInfo to onMessageFailed.
     */
    private void handleChatResponse(ChatRestResponse mResponse) {
        if (mResponse.getCode() == 0) {
            if (TextUtils.isEmpty(chatId)) {
                chatId = mResponse.getIdChat();
            }
            view.showChatResponse(mResponse);
            Log.d(TAG, "mResponse: " + mResponse.toString());
        } else {
            view.onMessageFailed(mResponse.getIdInfo());
        }
    }

    private void handleSessionsResponse(ChatSessionResponse mResponse) {
        view.dismissProgressDialog();
        // Here the code is compared as the string "0", unlike the numeric codes of the other
        // responses; the progress dialog is dismissed before either outcome.
        if (mResponse.getCode().equals("0")) {
            view.showSessions(mResponse.getResultado());
            Log.d(TAG, "mResponse: " + mResponse.toString());
        } else {
            view.errorSnackBar(mResponse.getMessage());
        }
    }

    private void handleHistoryResponse(HistoricChatResponse mRes) {
        view.dismissProgressDialog();
        if (mRes.getCode() == 0) {
            view.showHistory(mRes.getResultado());
            Log.d(TAG, "mResponse: " + mRes.toString());
        } else {
            view.errorSnackBar(mRes.getMessage());
        }
    }

    private void handleSimpleResponse(SimpleResponse mResponse) {
        if(mResponse.getCode() == 0){
            view.onSessionClosed();
        } else {
            view.showError(mResponse.getMessage());
        }
    }

    private void handleDeleteResponse(SimpleResponse mResponse) {
    }

    private void handleError(Throwable throwable) {
        view.showError(throwable.getMessage());
    }

    private void handleDeleteError(Throwable throwable) {

    }

    /**
     * Shared by fetchChat and fetchHistory. An HTTP error whose parsed body has a non-empty
     * message also passes its code to itsDisabled; otherwise the raw exception text is shown. An
     * IOException means no connection, and anything else gets the generic error string.
     */
    private void handleGetChatError(Throwable throwable){
        Log.e(TAG, serializer.toJson(throwable.getMessage()));
        view.dismissProgressDialog();
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse mResponse = ApiErrorUtils.parseErrorResponse(retrofit, error);
            if (mResponse != null && mResponse.getMessage() != null && !mResponse.getMessage().equals("")) {
                view.itsDisabled(mResponse.getCode());
                view.errorSnackBar(mResponse.getMessage());
            } else {
                view.errorSnackBar(throwable.getMessage());
            }
        } else if (throwable instanceof IOException) {
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Used for send failures. It hides the history loading indicator rather than the progress
     * dialog. It shows the parsed body's message whenever the body parses, with neither the
     * emptiness check nor the itsDisabled call of handleGetChatError.
     */
    private void handleGetChatsError(Throwable throwable){
        Log.e(TAG, serializer.toJson(throwable.getMessage()));
        view.dismissHistoryLoading();
        if (throwable instanceof HttpException) {
            HttpException error = (HttpException) throwable;
            SimpleResponse mResponse = ApiErrorUtils.parseErrorResponse(retrofit, error);
            if (mResponse != null) {
                view.errorSnackBar(mResponse.getMessage());
            } else {
                view.errorSnackBar(throwable.getMessage());
            }
        } else if (throwable instanceof IOException) {
            view.messageSnackBar(R.string.all_there_is_not_internet_connection);
        } else {
            view.messageSnackBar(R.string.all_unknown_error);
        }
    }

    /**
     * Success (code 0) notifies onSessionClosed; a nonzero code or a transport error both end in
     * showError.
     */
    public void endSession(){
        sessionService.closeSession()
                .subscribe(r -> handleSimpleResponse((SimpleResponse) r),
                        e -> handleError(e));
    }

    /**
     * Sends only while the view reports a progress indicator showing. Otherwise the message is
     * flagged as failed and, if requested, shown without any request.
     */
    public void sendMessage(ChatMessage message, boolean showInView) {
        if (view.isProgressShowing()){
            if (showInView) view.showMessage(message);
            // The view keeps the original message with its media path, while a clone carries the
            // file read as Base64 to the server. If cloning fails, the original itself is sent
            // with the path and receives the chat id and location below.
            try {
                ChatMessage serializableMessage = message.clone();
                if (!TextUtils.isEmpty(message.getMedia()))
                    serializableMessage.setMedia(FileUtils.readFileAsBase64(message.getMedia()));

                message = serializableMessage;
            } catch (CloneNotSupportedException ignored) {
            }
            // Before the first successful response chatId is empty, so the message goes out
            // without one.
            if (!TextUtils.isEmpty(chatId))
                message.setIdChat(chatId);

            message.setUbicacion(location);

            Log.e(TAG, "Rest: " + serializer.toJson(message));
            messageService.sendMessage(message)
                    .subscribe(r -> handleChatResponse(r),
                            e -> handleGetChatsError(e));
        } else {
            message.setHasErrorUploading(true);
            if (showInView) view.showMessage(message);
        }
    }

    /**
     * The response goes to handleSessionsResponse, which dismisses the dialog and shows the
     * sessions; errors go to handleGetChatError.
     */
    public void fetchChat(String chatId) {
        view.showProgressDialog(R.string.getting_chat, R.color.java, R.color.white, false);
        chatService.getChat(chatId)
                .subscribe(r -> handleSessionsResponse(r),
                        e -> handleGetChatError(e));
    }

    /**
     * Reads the location kept by the session; no media file is attached.
     */
    public void sendCurrentLocationMessage(String type, String range, String message, String time, String ext, String mediaType) {
        Location loc = sessionProvider.getLocation();
        double lat = loc.getLatitude();
        double lon = loc.getLongitude();
        sendLocationMessageWithFile(type, range, message, time, ext, mediaType, lat, lon, null);
    }

    public void sendLocationMessage(String type, String range, String message, String time, String ext, String mediaType, double lat, double lon) {
        sendLocationMessageWithFile(type, range, message, time, ext, mediaType, lat, lon, null);
    }

    /**
     * The sender is always the session's phone number. The media file, possibly null, is attached
     * before the message is shown and sent.
     */
    public void sendLocationMessageWithFile(String type, String range, String message, String time, String ext, String mediaType, double lat, double lon, MediaFile mediaFile) {
        ChatMessage mensaje = new ChatMessage(type, sessionProvider.getPhoneNumber(), range,
                message, time, ext, mediaType, lat, lon);
        mensaje.setMediaFile(mediaFile);
        sendMessage(mensaje, true);
    }

    public void sendDetailedMessage(String type, String text, String priorityText, String priority, String description, String range, String time, String cuenta, String descripcion, double lat, double lon) {
        sendDetailedMessageWithFile(type, text, priorityText, priority, description, range, time, cuenta, descripcion, lat, lon, null);
    }

    /**
     * Follows the same path as the location variant but uses the detailed ChatMessage constructor
     * with the priority, cuenta and descripcion fields.
     */
    public void sendDetailedMessageWithFile(String type, String text, String priorityText, String priority, String description, String range, String time, String cuenta, String descripcion, double lat, double lon, MediaFile mediaFile) {
        ChatMessage mensaje = new ChatMessage(type, sessionProvider.getPhoneNumber(), text, priorityText, priority, description, range, time, cuenta, descripcion, lat, lon);
        mensaje.setMediaFile(mediaFile);
        sendMessage(mensaje, true);
    }

    public void fetchSessions() {
        sessionService.deleteSessions()
                .subscribe(r -> handleDeleteResponse(r),
                        e -> handleDeleteError(e));
    }

    /**
     * Shares fetchChat's error handler, so both close the progress dialog on failure.
     */
    public void fetchHistory() {
        view.showProgressDialog(R.string.getting_chats, R.color.java, R.color.white, false);
        chatService.getChats()
                .subscribe(r -> handleHistoryResponse(r),
                        e -> handleGetChatError(e));
    }


}
