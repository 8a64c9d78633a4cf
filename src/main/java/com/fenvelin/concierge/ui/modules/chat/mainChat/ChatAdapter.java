/*
 * Backs the chat RecyclerView with an in-memory list of ChatMessage objects and picks one of five
 * row layouts per message. The choice depends on whether the user sent it, whether its type is
 * MENSAJE or Archivo, and whether it is acknowledged. markAcknowledged, setUploadError and
 * markFailedUploads change messages in place and notify only the affected rows, so RecyclerView
 * asks getItemViewType again and rebinds them. The listener given to the constructor is passed to
 * every view holder that is created.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept by reference: setMessages swaps in the caller's list, and getMessages hands out this
     * list itself, so outside edits change rows without any notify call.
     */
    private ArrayList<ChatMessage> messages = new ArrayList<>();
    private ChatAdapterListener listener;

    public ChatAdapter(ChatAdapterListener listener) {
        this.listener = listener;
    }

    public ArrayList<ChatMessage> getMessages(){
        return messages;
    }

    /**
     * Appends at the end, so the new item's position is size minus one; with three messages, for
     * example, the new one sits at index 3.
     */
    public void addMessage(ChatMessage message){
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Every message with this idInfo is marked, so duplicates all change. Already acknowledged
     * messages are skipped so that only real changes notify, and the rebind picks up the new view
     * type (0 to 1, or 2 to 3).
     */
    public void markAcknowledged(String idInfo) {
        int count = messages.size();
        for (int i = 0; i < count; i++) {
            ChatMessage message = messages.get(i);
            // A null idInfo argument matches nothing, because equals is called on the stored id.
            if (message.getIdInfo() != null && message.getIdInfo().equals(idInfo) && !message.hasAck()) {
                message.setAck();
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Unlike markAcknowledged, it notifies every match even when the flag already has that value.
     * An exception stops the loop, is printed, and leaves the later messages unchanged.
     */
    public void setUploadError(String idInfo, boolean hasError) {
        try {
            int count = messages.size();
            for (int i = 0; i < count; i++) {
                ChatMessage message = messages.get(i);
                if (message.getIdInfo() != null && message.getIdInfo().equals(idInfo)) {
                    message.setHasErrorUploading(hasError);
                    notifyItemChanged(i);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The previous list object is cleared before it is dropped, so a list obtained earlier from
     * getMessages ends up empty. A null argument is tolerated by getItemCount, which then reports
     * 0.
     */
    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages.clear();
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * Flags every message that is neither acknowledged nor already flagged; acknowledged messages
     * keep their state.
     */
    public void markFailedUploads() {
        int count = messages.size();
        for (int i = 0; i < count; i++) {
            ChatMessage message = messages.get(i);
            if (!message.hasAck() && !message.hasErrorUploading()) {
                messages.get(i).setHasErrorUploading(true);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Handed unchanged to every view holder built in onCreateViewHolder.
     */
    public interface ChatAdapterListener {
        void onMessageRetry(ChatMessage message);

        void onMessageLongClick(ChatMessage message);

        void onAudioToggle(MediaPlayer mediaPlayer, ImageButton imageButton);

        void onAudioSeek(int percentage);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    // View types: 0 sent, 1 sent and acknowledged, 2 sent attachment,
    // 3 sent attachment and acknowledged, 100 received
    @Override
    public int getItemViewType(int position) {
        // Only user messages of type MENSAJE or Archivo get sent layouts. Everything else falls
        // through to 100, including user messages with a null or other type. A user Archivo with
        // an ack, for example, returns 3.
        ChatMessage message = messages.get(position);
        if (message.isUser() && message.getType() != null) {
            switch (message.getType()) {
                case "MENSAJE":
                    if (message.hasAck()) {
                        return 1;
                    } else {
                        return 0;
                    }
                case "Archivo":
                    if (message.hasAck()) {
                        return 3;
                    } else {
                        return 2;
                    }
            }
        }

        return 100;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = messages.get(position);
        try {
            // A null type binds as a text message. A type other than the two cases binds nothing.
            // A received file has a text row (view type 100), so it binds as a text message.
            // Any failed cast or bind error is printed and skipped.
            if (message.getType() != null) {
                switch (message.getType()) {
                    case "MENSAJE":
                        ((MessageViewholder) holder).bind(message);
                        break;
                    case "Archivo":
                        // Types 2 and 3 create a ChatAttachmentViewholder, so only a user Archivo
                        // reaches the else branch.
                        if (holder instanceof MessageViewholder) {
                            ((MessageViewholder) holder).bind(message);
                        } else {
                            ((ChatAttachmentViewholder) holder).bind(message);
                        }
                        break;
                }
            } else {
                ((MessageViewholder) holder).bind(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        // getItemViewType only yields 0, 1, 2, 3 or 100, and each value maps to its own layout. 0,
        // 1 and 100 share MessageViewholder and differ only in layout.
        switch (viewType) {
            case 3:
                View sentMessageAttachmentAck = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_attachment_ack, parent, false);
                return new ChatAttachmentViewholder(sentMessageAttachmentAck, listener);
            case 2:
                View sentMessageAttachment = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_attachment, parent, false);
                return new ChatAttachmentViewholder(sentMessageAttachment, listener);
            case 0:
                View sentMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent, parent, false);
                return new MessageViewholder(sentMessage, listener);
            case 1:
                View sentMessageAck = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_ack, parent, false);
                return new MessageViewholder(sentMessageAck, listener);
            case 100:
                View receivedMessage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_received, parent, false);
                return new MessageViewholder(receivedMessage, listener);
            default:
                return new MessageViewholder(null, listener);
        }
    }
}
