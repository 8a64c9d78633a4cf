/*
 * Callbacks that ChatPresenter drives after its requests: send results, history, sessions, session
 * closing and errors. The progress dialog, snackbar, itsDisabled and isProgressShowing calls the
 * presenter also makes are inherited from FeedbackView.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import com.fenvelin.concierge.api.models.responses.ChatRestResponse;
import com.fenvelin.concierge.api.models.responses.ChatSessionResponse;
import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.ui.base.FeedbackView;

import java.util.ArrayList;

public interface ChatView extends FeedbackView {
    void showChatResponse(ChatRestResponse objectChatResponse);

    void showMessage(ChatMessage mensajeChat);

    void showError(String error);

    void showHistory(ArrayList<HistoricChatResponse.HistoricChat> result);

    void onSessionClosed();

    /**
     * Receives the idInfo of a message the server answered with a nonzero code.
     */
    void onMessageFailed(String value);

    void showSessions(ArrayList<ChatSessionResponse.ChatSession> result);

    void dismissHistoryLoading();

}
