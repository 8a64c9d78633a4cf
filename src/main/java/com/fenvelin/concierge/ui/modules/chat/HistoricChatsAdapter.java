/*
 * Feeds a RecyclerView with past chats. Each row inflates item_historic_chats, and its holder gets
 * the shared chat id and one HistoricChat, plus the click listener passed in at construction, so
 * row taps reach the caller's OnHistoricChatClickListener.
 */
package com.fenvelin.concierge.ui.modules.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class HistoricChatsAdapter extends RecyclerView.Adapter<HistoricChatsViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show only after the adapter is
     * notified.
     */
    private ArrayList<HistoricChatResponse.HistoricChat> historicChats;
    private OnHistoricChatClickListener listener;
    /**
     * The same id is handed to every row in bind, whatever that row's chat is.
     */
    private String chatId;

    public interface OnHistoricChatClickListener {
        void onHistoricChatClick(HistoricChatResponse.HistoricChat historicChat);
    }

    public HistoricChatsAdapter(String idChat, ArrayList<HistoricChatResponse.HistoricChat> historicChats,
                                OnHistoricChatClickListener listener) {
        this.historicChats = historicChats;
        this.listener = listener;
        this.chatId = idChat;
    }

    @Override
    public void onBindViewHolder(HistoricChatsViewHolder holder, int position) {
        HistoricChatResponse.HistoricChat historicChat = historicChats.get(position);
        holder.bind(chatId, historicChat);
    }

    @Override
    public int getItemCount() {
        return historicChats.size();
    }

    @Override
    public HistoricChatsViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int currentType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_historic_chats, parent, false);
        return new HistoricChatsViewHolder(itemView, listener);
    }
}
