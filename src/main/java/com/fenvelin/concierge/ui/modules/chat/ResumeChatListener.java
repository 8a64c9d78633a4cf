/*
 * Handles the confirmation dialog for a finished chat. Accepting fetches that chat's sessions
 * through the fragment's chat presenter, and cancelling does nothing.
 */
package com.fenvelin.concierge.ui.modules.chat;

import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.utils.GenericDialog;

class ResumeChatListener implements GenericDialog.ActionListener {
    final HistoricChatFragment fragment;
    final HistoricChatResponse.HistoricChat chat;

    ResumeChatListener(HistoricChatFragment fragment, HistoricChatResponse.HistoricChat chat) {
        this.fragment = fragment;
        this.chat = chat;
    }

    @Override
    public void onAccept() {
        // The presenter's reply arrives in the fragment's showSessions, which reads selectedChat.
        // The fragment sets selectedChat before showing this dialog.
        fragment.chatPresenter.fetchChat(chat.getSessionChatId());
    }

    @Override
    public void onCancel() {

    }
}
