/*
 * Lists the user's past chats and starts or resumes a chat. When the view is ready, ChatPresenter
 * fetches the history, and the chatView callbacks fill the list and record whether any chat is
 * unfinished. The floating button runs permission, connection and GPS checks. It then either asks
 * to end the unfinished session (onSessionClosed then offers a new chat) or offers a new chat at
 * once. Accepting that offer goes to HomePresenter.startAlert. Picking a row stores selectedChat
 * and fetches its sessions, and showSessions then opens ChatActivity with them.
 */
package com.fenvelin.concierge.ui.modules.chat;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.data.network.repository.ChatRepository;
import app.core.data.network.repository.EmergencyRepository;
import core.data.source.remote.api.FormsSource;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.fenvelin.concierge.api.models.responses.ChatRestResponse;
import com.fenvelin.concierge.api.models.responses.ChatSessionResponse;
import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.dialogs.DelayedProgressDialog;
import com.fenvelin.concierge.ui.dialogs.OutOfRangeDialog;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatPresenter;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatView;
import com.fenvelin.concierge.ui.modules.home.HomePresenter;
import com.fenvelin.concierge.ui.modules.home.HomeView;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.concierge.utils.GenericDialog;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class HistoricChatFragment extends BaseFragment implements HomeView {

    RecyclerView rvChats;

    LinearLayout lyEmpty;

    ImageView ivEmpty;

    FloatingActionButton fab;
    private HomePresenter historicPresenter;
    private HistoricChatResponse.HistoricChat selectedChat;

    /**
     * Recomputed on each history load. It decides whether the floating button ends the current
     * session first or offers a new chat at once.
     */
    private boolean hasUnfinishedChat = false;

    // INJECT
    FormsSource chatApi;
    ChatRepository chatService;
    EmergencyRepository chatSocket;
    Retrofit retrofit;
    // END INJECT

    ChatPresenter chatPresenter;
    /**
     * A one-shot flag from the constructor. The first history load that has an unfinished chat
     * opens it, then clears the flag.
     */
    private boolean openChatOnLoad = false;

    public HistoricChatFragment() {
    }

    public HistoricChatFragment(boolean openChat) {
        openChatOnLoad = openChat;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_historic_chat;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                // The checks run in order, and the first one that fails ends the click with no
                // dialog shown.
                if (!hasPermissionsOrRequest(34, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                    break;
                }
                if (!hasInternetConnectionOrShowSnackbar()) {
                    break;
                }
                if (!hasGpsEnabledOrShowSnackbar()) {
                    break;
                }

                if (hasUnfinishedChat) {
                    // Accepting ends the open session. The presenter then reports back through
                    // chatView.onSessionClosed, which shows the start-chat dialog.
                    DialogFragment dialog = new GenericDialog(0, R.string.confirm_close_chat, new GenericDialog.ActionListener() {
                        @Override
                        public void onAccept() {
                            chatPresenter.endSession();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show(getActivity().getSupportFragmentManager(), null);
                    // The confirmation cannot be dismissed by tapping outside it, so the user must
                    // choose accept or cancel.
                    dialog.setCancelable(false);
                } else {
                    showStartChatDialog();
                }
                break;
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * Builds a custom AlertDialog from dialog_start_chat. Cancel only dismisses it. Accept
     * dismisses it and asks HomePresenter to start an alert with the argument 2.
     */
    private void showStartChatDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_start_chat, null);

        TextView tvAccept = view.findViewById(R.id.tv_accept);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(view1 -> {
            alertDialog.dismiss();
        });

        tvAccept.setOnClickListener(view1 -> {
            alertDialog.dismiss();
            historicPresenter.startAlert(2);

        });

        alertDialog.setView(view);

        alertDialog.show();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        // The button is tinted with the theme's primary color at runtime, not from the layout.
        fab.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()));
        // History is requested each time the view is created, so returning to this screen reloads
        // the list.
        loadChats();
    }

    @Override
    public void showCallDialog() {
    }

    @Override
    public void showFollowUp() {

    }


    @Override
    public void onSessionExpired() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.addToBackStack(null);

        // The dialog shows the stored user's suburb, and its callback does nothing. It is shown
        // through a child-fragment transaction placed on the back stack.
        OutOfRangeDialog dialog = new OutOfRangeDialog(preference.getUser().getSuburbStr(), () -> {
        });
        dialog.show(ft, "dialog");
    }

    public void loadChats() {
        chatPresenter.fetchHistory();
    }

    @Override
    public void openChat(String emergencyId, Double latitude, Double longitude) {
        // Temporary files from the emergency flow are cleared before the new chat screen opens.
        EmergencyFragment.clearTempFiles();
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("PREVIOUS", false);
        intent.putExtra("EMERGENCIA_ID", emergencyId);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        // Started from the fragment with request code 345, so the result returns to this fragment.
        // showSessions uses the same code but starts from the activity.
        startActivityForResult(intent, 345);
    }

    @Override
    public void showResult(String magnitude) {

    }

    private ChatView chatView = new ChatView() {
        @Override
        public void showChatResponse(ChatRestResponse restResponse) {

        }

        @Override
        public void showMessage(ChatMessage chatMessage) {

        }

        @Override
        public void showError(String msg) {
            errorSnackBar(msg);
        }

        @Override
        public void showHistory(ArrayList<HistoricChatResponse.HistoricChat> chats) {
            // Results that arrive while the fragment is not visible are dropped, and the list is
            // left as it was.
            if (isVisible()) {
                // With an empty list only the empty layout is shown; rvChats keeps its current
                // visibility.
                if (chats.size() > 0) {
                    rvChats.setVisibility(View.VISIBLE);
                    lyEmpty.setVisibility(View.GONE);

                    // Reset before the scan, so the flag is true only if this load contains an
                    // unfinished chat.
                    hasUnfinishedChat = false;
                    for (HistoricChatResponse.HistoricChat chat : chats) {
                        if (!chat.getFinalizado()) {
                            hasUnfinishedChat = true;
                            // Clearing the flag inside the loop means only the first unfinished
                            // chat is fetched. For example, with [finished, unfinished A,
                            // unfinished B], A is opened, and B only keeps hasUnfinishedChat true.
                            if (openChatOnLoad) {
                                openChatOnLoad = false;
                                selectedChat = chat;
                                chatPresenter.fetchChat(chat.getSessionChatId());
                            }
                        }
                    }

                    // A new adapter is built on every load, using the chat icon URL from the theme
                    // config. A finished row asks for confirmation through ResumeChatListener, and
                    // accepting still fetches that chat. An unfinished row is fetched directly.
                    HistoricChatsAdapter adapter = new HistoricChatsAdapter(preference.getConfig().getTheme().getChat_icon_3x(), chats, chat -> {

                        // Stored before any fetch, because showSessions reads selectedChat to
                        // build its intent.
                        selectedChat = chat;

                        if (chat.getFinalizado()) {
                            DialogFragment dialog = new GenericDialog(0, R.string.time_exceeded, new ResumeChatListener(HistoricChatFragment.this, chat));
                            dialog.show(getActivity().getSupportFragmentManager(), null);
                            dialog.setCancelable(false);
                        } else {
                            chatPresenter.fetchChat(chat.getSessionChatId());
                        }
                    });
                    rvChats.setHasFixedSize(true);
                    rvChats.setLayoutManager(new LinearLayoutManager(getActivity()));
                    rvChats.setAdapter(adapter);
                } else {
                    lyEmpty.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean isProgressShowing() {
            return false;
        }

        @Override
        public void onSessionClosed() {
            showStartChatDialog();
        }

        @Override
        public void onMessageFailed(String message) {

        }

        @Override
        public void showSessions(ArrayList<ChatSessionResponse.ChatSession> sessions) {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            // The sessions are passed to ChatActivity as a Gson JSON string. The session and
            // emergency ids are added only when the selected chat is still active.
            intent.putExtra("chat_session", new Gson().toJson(sessions));
            intent.putExtra("chat_active", !selectedChat.getFinalizado());
            if (!selectedChat.getFinalizado()) {
                intent.putExtra("chat_sessionid", selectedChat.getSessionChatId());
                intent.putExtra("chat_emergencyid", selectedChat.getEmergenciaId());
            }
            // Started from the activity, so the 345 result goes to the activity's onActivityResult
            // and not to this fragment.
            getActivity().startActivityForResult(intent, 345);
        }

        @Override
        public void dismissHistoryLoading() {

        }

        @Override
        public void dismissProgressDialog() {
            // Each link in the chain is checked, so calling this with no dialog, or an already
            // hidden one, does nothing.
            if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
                progressDialog.getDialog().dismiss();
            }
        }

        @Override
        public void errorSnackBar(String message) {
            SnackbarUtils.showSnackbar(getBaseActivity(), message, R.color.white, R.color.flame_pea);
        }

        @Override
        public void itsDisabled(int message) {

        }

        @Override
        public void messageSnackBar(int message) {
            getBaseActivity().showSuccessSnackBar(getString(message));
        }

        @Override
        public void showProgressDialog(int title, int message, int buttonText, boolean isMultiline) {
            // Any dialog already shown is closed first, so at most one progress dialog is open. It
            // can be cancelled only when it is multiline.
            dismissProgressDialog();
            progressDialog = DelayedProgressDialog.newInstance(title, message, buttonText, isMultiline);
            progressDialog.setCancelable(isMultiline);
            progressDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), DelayedProgressDialog.TAG);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are built from the injected fields, so injection must have filled them
        // before this runs.
        chatPresenter = new ChatPresenter(chatView, chatApi, chatService, preference, gson, retrofit);
        this.historicPresenter = new HomePresenter(getContext(), this, preference, chatService, chatSocket, gson, retrofit);

    }
}
