/*
 * Runs a chat screen in one of two modes, chosen by whether the intent carries a "chat_session"
 * JSON array. In history mode the array is turned into read-only rows in the adapter and input is
 * hidden until the user reopens the chat. In live mode the first message goes through the
 * presenter over REST; the chat id in its reply lets checkPlayServices build a socket client,
 * subscribe to the chat's private topic and send later text over the socket. Shared flags
 * (chatFinalized, reconnectEnabled, chatActive, previous) link the click handlers, the socket
 * lifecycle callbacks, the HTTP interceptor and the connectivity listener that rebuilds the client
 * when the network returns. Photos, videos and held-button audio recordings are sent as "Archivo"
 * messages through the presenter.
 */
package com.fenvelin.concierge.ui.modules.chat.mainChat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.core.data.network.repository.ChatRepository;
import com.fenvelin.concierge.media.audio.AudioRecorder;
import com.fenvelin.concierge.receivers.ConnectivityReceiver;

import com.fenvelin.concierge.api.models.responses.ChatRestResponse;
import com.fenvelin.concierge.api.models.responses.ChatSessionResponse;
import com.fenvelin.concierge.api.models.responses.HistoricChatResponse;
import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.LocationPermissionActivity;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.incidence.attachments.PreviewAttachmentFragment;
import com.fenvelin.concierge.ui.modules.incidence.camera.CameraFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.concierge.utils.GenericDialog;
import com.fenvelin.concierge.utils.LocationUtils;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.inject.Inject;

import o.a.a.j_2;
import o.a.a.m.n_2;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * Pantalla de Chat
 * <p>
 * Esta clase se encarga de mostrar los dialogos del chat y permitir la comunicación entre la aplicación móvil
 * y el call center
 */
public class ChatActivity extends LocationPermissionActivity implements ChatView, ConnectivityReceiver.ConnectionListener {

    @BindView(R.id.btn_reopen)
    Button btnReOpen;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.ivRecording)
    ImageView ivRecording;
    /**
     * Overlay shown while an audio recording runs; it is hidden again as soon as the record button
     * is released.
     */
    @BindView(R.id.lyRecording)
    LinearLayout lyRecording;
    /**
     * The recorder's timer writes the elapsed recording time into this view.
     */
    @BindView(R.id.tvTime1)
    TextView tvTime;
    /**
     * Replaced by a new instance in reopenChat, and unregistered when the chat is finalized,
     * closed through the dialog, or destroyed.
     */
    private ConnectivityReceiver connectivityReceiver;

    /**
     * Both repositories are only handed on to the presenter built in initViews.
     */
    @Inject
    ChatRepository buttonEvent, secondButtonEvent;
    @Inject
    Retrofit retrofit;
    /**
     * True when the screen was opened with a PREVIOUS extra; stored coordinates are then used for
     * outgoing messages, and leaving the chat opens MainActivity on its chat list.
     */
    private boolean previous;
    double latitude, longitude;
    /**
     * Set when a history list is shown or a finalizing message or close arrives; while true, media
     * capture and new recordings are refused.
     */
    boolean chatFinalized;
    /**
     * Null until checkPlayServices first runs; onConnectionChanged sets it back to null so that a
     * fresh client is built.
     */
    private n_2 stompClient;

    ChatPresenter presenter;

    private ChatAdapter adapter;
    private GenericDialog closeDialog;
    private PreviewAttachmentFragment previewFragment;
    AudioRecorder audioRecorder;
    private File capturedFile;
    /**
     * Holds the delayed recording start, so a release before it fires can drop it with
     * removeCallbacksAndMessages.
     */
    private Handler recordHandler = new Handler();
    /**
     * Holds the touch down time after a press, then the press length in milliseconds after a
     * release, and is reset to 0 afterwards.
     */
    private long pressTime = 0L;
    private long recordStartTime = 0L;
    /**
     * The player of the audio row that was toggled last, together with its button in playButton;
     * only one row is tracked at a time.
     */
    private MediaPlayer mediaPlayer;
    private ImageButton playButton;
    private CameraFragment cameraFragment;
    /**
     * The emergency this chat belongs to; it is passed with every message sent through the
     * presenter, and when it is non-null the close control is shown.
     */
    String emergencyId = "";

    // Intent data
    private String chatId = null, chatSessionJson = "", locationText = "";
    /**
     * chatActive comes from the "chat_active" extra and decides whether a socket OPENED event
     * calls reopenChat; reconnectEnabled decides whether a CLOSED event tries to reconnect.
     */
    private boolean chatActive = false, reconnectEnabled = true;
    /**
     * Raised on each reconnection in onConnectionChanged and set back to 0 when the socket reports
     * OPENED.
     */
    private int reconnectAttempts = 0;

    /**
     * Sets up the image picker before the base class goes on to bind views and call initViews:
     * picked files go to the "ServiciosMunicipales" folder and three picker flags are set to
     * false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pl.aprilapps.easyphotopicker.Configuration pickerBuilder = pl.aprilapps.easyphotopicker.EasyImage.b(getContext());
        pickerBuilder.setImagesFolderName("ServiciosMunicipales");
        pickerBuilder.c(false);
        pickerBuilder.b(false);
        pickerBuilder.a(false);
    }

    /**
     * Makes a finalized or history chat writable again: it clears chatFinalized, restores the
     * media icon tint, shows the input controls and hides the reopen button.
     */
    private void reopenChat() {
        chatFinalized = false;

        ivPhoto.setColorFilter(ContextCompat.getColor(ChatActivity.this.context, R.color.black), PorterDuff.Mode.MULTIPLY);
        ivVideo.setColorFilter(ContextCompat.getColor(ChatActivity.this.context, R.color.black), PorterDuff.Mode.MULTIPLY);

        btnReOpen.setVisibility(View.GONE);
        ivAudio.setVisibility(View.VISIBLE);
        etMessage.setVisibility(View.VISIBLE);
        // Unregistering first keeps the old receiver from staying registered next to the new one;
        // unregisterReceiver throws if the receiver was never registered, so that exception is
        // only printed.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        connectivityReceiver = new ConnectivityReceiver();
        registerConnectivityReceiver();
    }

    /**
     * Builds the HTTP client the socket connects through. It has two interceptors: one logs
     * request and response bodies, the other watches response codes to switch automatic
     * reconnection on or off.
     */
    private OkHttpClient createHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The authorization header is kept out of the log
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
                // Compares the first 14 characters without regard to case, so a log line that
                // starts with "Authorization:" or "authorization:" is never printed.
                if (!message.regionMatches(true, 0, "Authorization:", 0, 14)) {
                    Platform.get().log(Level.INFO.intValue(), message, null);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
            // A 400 response disables the automatic reconnection
            builder.addInterceptor(chain -> {
                // Locking on the activity serializes every request made through this client and
                // every write to reconnectEnabled made here.
                synchronized (ChatActivity.this) {
                    Response res = chain.proceed(chain.request());
                    // Each response overwrites the flag, so a later non-400 response turns
                    // reconnection back on even if it was turned off earlier.
                    reconnectEnabled = res.code() != 400;
                    return res;
                }
            });

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pauses the tracked player only while it is playing and switches its row button back to the
     * play icon.
     */
    private void pauseAudio() {
        try {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.ic_play_blue);
            }
        } catch (IllegalStateException e) {
            // The row released this player when it was bound again.
            mediaPlayer = null;
        }
    }

    /**
     * Refuses to open the video camera while an audio recorder exists. Otherwise, once the
     * permissions are granted, it shows a CameraFragment that starts with an empty attachment
     * list.
     */
    private void openVideoCamera() {
        if (null == audioRecorder) {
            if (isScreenActive()) {
                // From SDK 33 on, the storage write permission is left out and only audio and
                // camera are requested.
                if (requestPermissions(267,
                        Build.VERSION.SDK_INT < 33 ? new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.CAMERA} :
                                new String[]{android.Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA})) {
                    cameraFragment = CameraFragment.newInstance(new ArrayList<>());
                    showFragment(cameraFragment, true);
                }
            }
        } else {
            messageSnackBar(R.string.incidence_recording_audio_in_progress);
        }
    }

    /**
     * Listens for CONNECTIVITY_ACTION broadcasts; a registration failure is logged and does not
     * stop the screen.
     */
    private void registerConnectivityReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
            Log.d("DEBUGCHAT", ".....RegisterReceiver.....");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves at once when nothing remains to close, and otherwise asks for confirmation before
     * ending the session on the server.
     */
    private void closeChat() {
        if (isScreenActive()) {
            // Works out to: if previous, leave only when chatFinalized; if not previous, leave
            // when chatFinalized or chatId is empty. For example, previous=true with
            // chatFinalized=false opens the dialog, and previous=false with chatId=null finishes
            // at once.
            if ((chatFinalized || previous || TextUtils.isEmpty(chatId)) && !(previous && !chatFinalized)) {
                if (previous) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("ACTION_OPEN_CHATS", true);
                    startActivity(intent);
                }
                finish();
                return;
            }


            // On accept, the presenter is asked to end the session and the socket and receiver are
            // torn down here; on cancel, only the dialog reference is cleared.
            closeDialog = new GenericDialog(R.string.close_chat, R.string.chat_finalize_chat_dialog,
                    new GenericDialog.ActionListener() {

                        @Override
                        public void onAccept() {
                            // Both reconnectEnabled=false and the receiver removal stop the CLOSED
                            // handler and connectivity events from opening the socket again after
                            // the chat is ended.
                            presenter.endSession();
                            try {
                                chatFinalized = true;
                                reconnectEnabled = false;
                                if (null != stompClient && (stompClient.d() || stompClient.e())) {
                                    stompClient.b();
                                }
                                ChatActivity.this.unregisterReceiver(connectivityReceiver);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {
                            closeDialog = null;
                        }
                    });
            closeDialog.show(getSupportFragmentManager(), null);
            // With this flag set, a back press or a touch outside the dialog cannot dismiss it, so
            // it closes only through accept or cancel.
            closeDialog.setCancelable(false);
        }
    }

    /**
     * Turns chatSessionJson into adapter rows and leaves the screen read-only. Every row is marked
     * acknowledged, so stored messages never show a pending state.
     */
    private void loadChatHistory() {
        List<ChatSessionResponse.ChatSession> list = new ArrayList<>();
        try {
            // Each element is re-serialized and parsed by Gson into a ChatSession; if the JSON is
            // invalid, parsing stops and only the sessions read up to then are shown (none if the
            // array itself fails).
            JSONArray array = new JSONArray(chatSessionJson);
            for (int j = 0; j < array.length(); j++) {
                ChatSessionResponse.ChatSession session = new com.google.gson.Gson()
                        .fromJson(array.get(j).toString(), ChatSessionResponse.ChatSession.class);
                list.add(session);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (ChatSessionResponse.ChatSession chatSession : list) {

            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setMensaje(chatSession.getMensaje());

            if (chatSession.getTipo() != null) {
                chatMessage.setType(chatSession.getTipo());
            } else {
                chatMessage.setType("MENSAJE");
            }

            chatMessage.setMediaType(chatSession.getMediaType());

            // Maps the media type to the MediaFile type code: "data:audio/mp4" gives 2,
            // "data:video/mp4" gives 1, and "data:image/jpeg" or any other value gives 0.
            if (chatSession.getMediaType() != null) {
                int type = 0;
                switch (chatSession.getMediaType()) {
                    case "data:image/jpeg":
                        type = 0;
                        break;
                    case "data:audio/mp4":
                        type = 2;
                        break;
                    case "data:video/mp4":
                        type = 1;
                        break;
                }
                // The file URL is the configured server plus "/" plus the stored path, so the path
                // "a/b.jpg" becomes "<server>/a/b.jpg"; the size is fixed at 1.
                MediaFile mediaFile = new MediaFile(
                        sessionManager.getServerConfig().getServer() + "/" + chatSession.getUrlFile(), type, 1L);
                Log.i("DEBUGCHAT", "link: " + sessionManager.getServerConfig().getServer() + "/" + chatSession.getUrlFile());
                chatMessage.setMediaFile(mediaFile);
                chatMessage.setUrlFile(mediaFile.getUri());
            }
            chatMessage.setFechaMensaje(chatSession.getFechaMensaje());
            chatMessage.setUser(chatSession.getUser());
            // The finalized text goes through Boolean.valueOf, so only "true", in any letter case,
            // gives true; null or any other text gives false.
            chatMessage.setFinalized(chatSession.getFinalizado() != null ? Boolean.valueOf(chatSession.getFinalizado()) : false);
            chatMessage.setAck();
            adapter.addMessage(chatMessage);
        }
        adapter.notifyDataSetChanged();
        // The audio button and text field are hidden and chatFinalized is set, which blocks
        // recording and media capture until reopenChat runs.
        ivAudio.setVisibility(View.GONE);
        etMessage.setVisibility(View.GONE);
        chatFinalized = true;
    }

    /**
     * Once the camera permission (and storage below SDK 33) is granted, opens the picker; the
     * result arrives in onActivityResult and goes through processPickedImage.
     */
    private void openPhotoCamera() {
        try {
            if (isScreenActive() && requestPermissions(265, Build.VERSION.SDK_INT < 33 ? new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA} : new String[]{Manifest.permission.CAMERA})) {
                pl.aprilapps.easyphotopicker.EasyImage.a(ChatActivity.this, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detiene la grabación de audio al soltar el botón
     *
     * @param event evento de soltar
     */
    private void onRecordRelease(MotionEvent event) {
        // The overlay is hidden before any check, so it disappears even when the chat is
        // finalized.
        lyRecording.setVisibility(View.GONE);
        // onRecordPress stored the down time, so this gives the press length; for example, down at
        // 1000 ms and up at 1700 ms gives 700 ms.
        pressTime = event.getEventTime() - pressTime;
        if (chatFinalized) return;
        if (hasPermissions(Build.VERSION.SDK_INT < 33 ? new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO} : new String[]{android.Manifest.permission.RECORD_AUDIO})) {
            // The 500 ms threshold matches the delay in onRecordPress, so a press this long has
            // already started the recorder and is stopped here; exceptions from stop are printed
            // and swallowed.
            if (pressTime >= 500) {
                try {
                    audioRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A shorter press has not started recording yet, so the pending start is removed
                // and the user is told to hold the button longer.
                recordHandler.removeCallbacksAndMessages(null);
                showToastRes(R.string.incidence_you_need_long_press);
            }
        }
        pressTime = 0;
    }

    /**
     * Keeps the down time for onRecordRelease and, if the permissions are granted and the chat is
     * open, schedules the recording to start 500 ms later.
     */
    private void onRecordPress(final View view, MotionEvent event) {
        pressTime = event.getDownTime();
        if (isScreenActive() && requestPermissions(268, Build.VERSION.SDK_INT < 33 ? new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO} : new String[]{android.Manifest.permission.RECORD_AUDIO})) {
            if (chatFinalized) {
                messageSnackBar(R.string.chat_chat_finalized);
            } else {
                // Creating, preparing and starting the recorder only after the delay means a quick
                // tap records nothing; a new AudioRecorder is made for each press.
                recordHandler.postDelayed(() -> {
                    audioRecorder = new AudioRecorder(ChatActivity.this.getContext(), new ChatRecordingListener(ChatActivity.this));
                    try {
                        audioRecorder.prepare();
                        startRecordingAnimation();
                        lyRecording.setVisibility(View.VISIBLE);
                        audioRecorder.start();
                        // elapsedRealtime is the time base the recorder's timer counts from to
                        // update tvTime.
                        recordStartTime = SystemClock.elapsedRealtime();
                        ChatActivity.this.vibrate2(100);
                        audioRecorder.startTimer(audioRecorder, recordStartTime, tvTime);
                    } catch (IllegalStateException | IOException e) {
                        e.printStackTrace();
                    }
                }, 500);
            }
        }
    }

    /**
     * Makes the recording indicator blink: alpha goes from 0 to 1 in 500 ms and reverses without
     * end.
     */
    private void startRecordingAnimation() {
        Animation mAnimation = new AlphaAnimation(0, 1);
        mAnimation.setDuration(500);
        mAnimation.setStartOffset(20);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        ivRecording.startAnimation(mAnimation);
    }

    /**
     * Method to add replacement text watcher to EditText
     *
     * @param et EditText to determine the strategy
     */
    private void addReplacementWatcher(final EditText et, final String[]... rText) {
        // Each rText entry is a pair: element 0 is a regular expression passed to replaceAll and
        // element 1 is its replacement; with a null EditText nothing is attached.
        if (et != null) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The send button is shown only while the field holds at least one character.
                    if (s.toString().length() > 0) {
                        ivSend.setVisibility(View.VISIBLE);
                    } else {
                        ivSend.setVisibility(View.GONE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The "˜n" to "ñ" replacement and the rule pairs are written back only when at
                    // least one pair was given.
                    String str = s.toString().replace("˜n", "ñ");
                    if (rText.length > 0) {
                        for (String[] str1 : rText) {
                            str = str.replaceAll(str1[0], str1[1]);
                        }
                        // Rewriting only when the text changed stops the loop: setText fires this
                        // watcher again, and a pass that changes nothing leaves the field alone.
                        // The cursor is then moved to the end.
                        if (!s.toString().equals(str)) {
                            et.setText(str);
                            et.setSelection(et.getText().length());
                        }
                    }
                }
            });
        }
    }

    /**
     * Compresses the first picked image into EmergencyFragment.PHOTO_DIR, deletes the source file
     * and sends the result as an "Archivo" message unless the chat is finalized.
     */
    private void processPickedImage(List<File> imageFiles, int source) {

        // A null list or a null first entry ends processing; any other picked files are ignored.
        if (imageFiles == null || imageFiles.get(0) == null) {
            return;
        }

        File file = imageFiles.get(0);
        File compressedImageFile = file;

        try {

            // 1 * 1024 * 1024 is 1,048,576 bytes; a larger file goes through repeated quality-80
            // passes, and a smaller one gets a single quality-100 JPEG pass.
            if (file.length() > 1 * 1024 * 1024) {

                int h = 768;
                int w = 1024;
                int c = 0;

                // Each pass compresses the original file again with smaller bounds, until the
                // output is at most 1,048,576 bytes.
                while (compressedImageFile.length() > 1 * 1024 * 1024) {

                    //Compress Image
                    id.zelory.compressor.Compressor compressedImage = new id.zelory.compressor.Compressor(getContext());
                    compressedImage.setMaxHeight(h);
                    compressedImage.setMaxWidth(w);
                    compressedImage.setQuality(80);
                    compressedImage.setDestinationDirectoryPath(EmergencyFragment.PHOTO_DIR);
                    compressedImageFile = compressedImage.compressToFile(file);

                    // The int compound assignments truncate. On pass 0 the height goes 768, then
                    // 691 (×0.9), then 656 (×0.95), and the width goes 1024, then 921, then 874;
                    // passes 1 to 3 shrink by both factors, passes 4 to 9 by 0.95 only, and later
                    // passes by 0.98.
                    if (c < 4) {
                        h *= 0.9;
                        w *= 0.9;
                    }

                    if (c < 10) {
                        h *= 0.95;
                        w *= 0.95;
                    } else {
                        h *= 0.98;
                        w *= 0.98;
                    }
                    c++;
                }
            } else {
                //Compress Image
                id.zelory.compressor.Compressor compressedImage = new id.zelory.compressor.Compressor(getContext());
                // Even a small image is re-encoded, bounded to 1024×768 as JPEG at quality 100.
                compressedImage.setMaxHeight(768);
                compressedImage.setMaxWidth(1024);
                compressedImage.setQuality(100);
                compressedImage.setCompressFormat(Bitmap.CompressFormat.JPEG);
                compressedImage.setDestinationDirectoryPath(EmergencyFragment.PHOTO_DIR);
                compressedImageFile = compressedImage.compressToFile(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            showErrorSnackBarRes(R.string.incidence_error_processing_image);
            return;
        }

        // The original is deleted only after compression succeeds; on IOException the method
        // returns earlier and keeps it.
        file.delete();

        int mediaType = 0;

        // A source value of 0 gives media type 3, and any other source gives 0.
        if (source == 0) {
            mediaType = 3;
        }

        MediaFile mediaFile = new MediaFile(compressedImageFile.getAbsolutePath(),
                mediaType, compressedImageFile.length());

        if (!chatFinalized) {
            presenter.sendLocationMessageWithFile(emergencyId, "", "Archivo",
                    mediaFile.getUri(),
                    mediaFile.getMediaType(),
                    mediaFile.getExt(), latitude, longitude, mediaFile);
        }
    }


    /**
     * Aplica los schedulers de ejecución y observación
     */
    protected io.reactivex.CompletableTransformer hasLocationPermission() {
        // Applied to the socket send: subscription runs on the io scheduler, results are delivered
        // on the main thread, and unsubscription runs on a new thread.
        return upstream -> upstream
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Método para inicializar el socket de chat
     */
    public void checkPlayServices() {
        // Works only when there is no client or the client reports false for both d() and e(). A
        // null client is built and subscribed first; in both cases a() is then called on it.
        if (null == stompClient ||
                !(stompClient.d() || stompClient.e())) {

            if (stompClient == null) {
                HashMap<String, String> headers = new HashMap<>();
                // The session token goes in as a connection header; createHttpClient keeps this
                // header out of the HTTP log.
                headers.put("Authorization", sessionManager.getAuthToken());
                stompClient = j_2.a(j_2.a_2.OKHTTP, AssistanceApplication.getInstance().getSocketUrl(), headers, createHttpClient());
                // Observa las conexiones de socket
                stompClient.g().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(lifecycle -> {
                            // Lifecycle events are handled on the main thread, so the view changes
                            // here run on the UI thread.
                            switch (lifecycle.b()) {
                                case OPENED:
                                    Log.e("DEBUGCHAT", "Opened");
                                    // A successful open resets the attempt counter and enables the
                                    // text field and send button, with the answer hint.
                                    reconnectAttempts = 0;
                                    etMessage.setEnabled(true);
                                    etMessage.setHint(R.string.chat_answer);
                                    ivSend.setEnabled(true);
                                    // reopenChat replaces the ConnectivityReceiver with a newly
                                    // registered one on each OPENED event while chatActive is false.
                                    if (!chatActive) {
                                        reopenChat();
                                    }
                                    break;
                                case ERROR:
                                    Log.e("DEBUGCHAT", "Stomp connection error", lifecycle.a());
                                    break;
                                case CLOSED:
                                    Log.i("DEBUGCHAT", "Stomp connection closed");

                                    // A close tries to reconnect through onConnectionChanged only
                                    // while reconnectEnabled holds; a 400 response, a finalize
                                    // message or closing the chat turns it off.
                                    if (reconnectEnabled) {
                                        onConnectionChanged(checkInternet());
                                    }

                                    break;
                            }
                        });

                // Topic de inscripción
                String topicSubscription = "/topic/mobile/chat/privado." + chatId;
                Log.i("DEBUGCHAT", AssistanceApplication.getInstance().getSocketUrl());
                Log.i("DEBUGCHAT", "Topic: " + topicSubscription);
                // The topic is built from chatId when the client is created, so chatId must be set
                // before the first call; showChatResponse and onResume make sure of this.
                stompClient.b(topicSubscription)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(stompMessage -> {
                    ChatMessage chatMessage = jsonConverter
                            .fromJson(stompMessage.a(), ChatMessage.class);
                    // A message sent by the user comes back as an echo and only marks that user's
                    // pending row acknowledged, matched by idInfo; other messages are added as new
                    // rows.
                    if (chatMessage.isUser()) {
                        rvRecycler.post(() -> adapter.markAcknowledged(chatMessage.getIdInfo()));
                    } else {

                        rvRecycler.post(() -> showMessage(chatMessage));

                        // Si el mensaje indica finalización del chat, entonces cerrar la conexión indefinidamente
                        if (chatMessage.getFinalized() != null && chatMessage.getFinalized()) {
                            // A finalizing message from the other side disables input, removes the
                            // connectivity receiver, turns off reconnection and calls b() on the
                            // client.
                            chatFinalized = true;
                            etMessage.post(() -> {
                                etMessage.setText(R.string.chat_chat_finalized);
                                etMessage.setEnabled(false);
                                ivSend.setEnabled(false);
                                try {
                                    unregisterReceiver(connectivityReceiver);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                reconnectEnabled = false;
                                if (null != stompClient && (stompClient.d() || stompClient.e())) {
                                    stompClient.b();
                                }
                            });
                        }
                    }

                    Log.e("DEBUGCHAT", "Received " + jsonConverter.toJson(chatMessage));
                }, throwable -> Log.e("DEBUGCHAT", "Error topic:", throwable));
            }

            // Called for both a new client and an existing one that reports false for both d() and
            // e().
            stompClient.a();
        }
    }

    /**
     * Chooses between history mode and live mode and sets up everything both share: toolbar,
     * location text, media directory, adapter with its callbacks, recycler, text watcher and
     * presenter.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        setStatusBarColor(isLightStatusBar()
                ? getTopBarColor() : getDefaultStatusBarColor());
        setActionBarShown(false);

        setupToolbarState(
                R.string.chat_title,
                null,
                R.color.white,
                R.color.blue_button,
                0,
                true
        );

        applyPrimaryTint(btnReOpen);

        // A "chat_session" extra turns on history mode; the chat id, emergency id and chatActive
        // come from the same extras.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("chat_session") != null) {
                chatSessionJson = getIntent().getExtras().getString("chat_session");
                chatActive = getIntent().getExtras().getBoolean("chat_active");
                chatId = getIntent().getExtras().getString("chat_sessionid");
                emergencyId = getIntent().getExtras().getString("chat_emergencyid");

                if (emergencyId != null)
                    rlClose.setVisibility(View.VISIBLE);

                // Here chatActive only shows the reopen button; for a live socket it also decides
                // whether OPENED calls reopenChat.
                if (chatActive) {
                    btnReOpen.setVisibility(View.VISIBLE);
                }
                Log.i("DEBUGCHAT", "chatId: " + chatId + "\nreopen: " + chatActive + "\nemergenciaId: " + emergencyId);
            }
        }

        // The presenter gets the location text from the "UBICACION_STR" extra or, failing that,
        // from an address lookup on the last known location.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("UBICACION_STR") != null) {
            locationText = getIntent().getExtras().getString("UBICACION_STR");
        } else {
            locationText = LocationUtils.getAddress(getContext(),
                    sessionManager.getLastLocation().getLatitude(),
                    sessionManager.getLastLocation().getLongitude());
        }

        // Constructor para calcular la media dir
        if (Build.VERSION.SDK_INT >= 10) {
            // A static field, so the path set here is seen by EmergencyFragment and every other
            // user of MEDIA_DIR.
            EmergencyFragment.MEDIA_DIR = getActivity().getExternalFilesDir(
                    Environment.DIRECTORY_DCIM) + File.separator
                    + "ServiciosMunicipales" + File.separator;
        } else {
            EmergencyFragment.MEDIA_DIR = Environment.getExternalStorageDirectory()
                    .toString() + File.separator + "ServiciosMunicipales"
                    + File.separator;
        }

        // Configuración del adaptador
        adapter = new ChatAdapter(new ChatAdapter.ChatAdapterListener() {

            /**
             * Método para retry de mensaje con error al enviar
             *
             * @param message mensaje a reenviar
             */
            @Override
            public void onMessageRetry(ChatMessage message) {
                // The error flag is cleared first so that the row leaves its failed state while
                // the retry runs.
                adapter.setUploadError(message.getIdInfo(), false);
                // A text message with a known chat id is sent again over the socket without adding
                // a second row; with a null chatId the "MENSAJE" case falls through to the
                // presenter, like an "Archivo".
                switch (message.getType()) {
                    case "MENSAJE": {
                        if (chatId != null) {
                            sendMessage(message, false);
                            return;
                        }
                    }
                    case "Archivo":
                        presenter.sendMessage(message, false);
                        break;
                }
            }

            /**
             * Método para alternar audio
             *
             * @param player player
             * @param buttonPlay buttonPlay
             */
            @Override
            public void onAudioToggle(MediaPlayer player, ImageButton buttonPlay) {

                // Pauses the previously tracked player before tracking the new one, so toggling a
                // second row stops the first.
                if (null != mediaPlayer && mediaPlayer != player) {
                    pauseAudio();
                }
                mediaPlayer = player;
                playButton = buttonPlay;
            }

            /**
             * Método para manejo de error durante onAudioSeek
             *
             * @param idError idError
             */
            @Override
            public void onAudioSeek(int idError) {
                showErrorSnackBarRes(idError);
            }

            /**
             * Método para mostrar la vista previa del archivo
             *
             * @param message mensaje con el archivo
             */
            @Override
            public void onMessageLongClick(ChatMessage message) {
                // Only rows with a media file open the preview; running audio is paused first.
                if (message.getMediaFile() != null) {
                    pauseAudio();
                    previewFragment = PreviewAttachmentFragment.newInstance(message.getMediaFile());

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                            R.anim.fade_in, R.anim.fade_out);
                    // The preview is added over the activity's content root and put on the back
                    // stack, so a back press can remove it.
                    transaction.add(getActivity().findViewById(android.R.id.content).getId(),
                            previewFragment, PreviewAttachmentFragment.TAG);
                    transaction.addToBackStack(PreviewAttachmentFragment.TAG);
                    transaction.commit();
                }
            }
        });
        // Funcionalidad del recycler
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the list anchored at the bottom, where the newest messages
        // are.
        layoutManager.setStackFromEnd(true);
        rvRecycler.setLayoutManager(layoutManager);
        rvRecycler.setHasFixedSize(true);

        etMessage.setFocusableInTouchMode(true);
        // The watcher also shows or hides the send button as the field fills or empties.
        addReplacementWatcher(etMessage, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS);
        rvRecycler.setAdapter(adapter);

        // The presenter reports back through the ChatView methods of this activity.
        presenter = new ChatPresenter(locationText, this, buttonEvent, secondButtonEvent, sessionManager, jsonConverter, retrofit);

        // An empty chatSessionJson means live mode; history mode has replaced it with the extra's
        // JSON.
        if (chatSessionJson != null && chatSessionJson.equals("")) {
            // Keys match those written in onSaveInstanceState, so a recreated activity gets back
            // its coordinates, ids, messages and scroll position instead of reading the intent
            // again.
            if (savedInstanceState != null) {
                previous = savedInstanceState.getBoolean("PREVIOUS");
                latitude = savedInstanceState.getDouble("LATITUDE");
                longitude = savedInstanceState.getDouble("LONGITUDE");
                chatId = savedInstanceState.getString("ID_CHAT");
                emergencyId = savedInstanceState.getString("EMERGENCIA_ID");
                if (emergencyId != null)
                    rlClose.setVisibility(View.VISIBLE);
                adapter.setMessages(savedInstanceState.getParcelableArrayList("ADAPTER"));
                rvRecycler.setScrollX(savedInstanceState.getInt("SCROLL_X"));
                rvRecycler.setScrollY(savedInstanceState.getInt("SCROLL_Y"));
            } else {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    // These keys differ from the history keys above ("EMERGENCIA_ID" versus
                    // "chat_emergencyid").
                    previous = extras.getBoolean("PREVIOUS");
                    emergencyId = extras.getString("EMERGENCIA_ID");

                    ivPhoto.setColorFilter(ContextCompat.getColor(ChatActivity.this.context, R.color.black), PorterDuff.Mode.MULTIPLY);
                    ivVideo.setColorFilter(ContextCompat.getColor(ChatActivity.this.context, R.color.black), PorterDuff.Mode.MULTIPLY);

                    if (emergencyId != null)
                        rlClose.setVisibility(View.VISIBLE);

                    // A previous screen hands over an incident. The first message is a detailed
                    // one when all four ids are present, otherwise a plain location message, and
                    // each attachment follows as an "Archivo" message.
                    if (previous) {
                        List<MediaFile> files = extras.getParcelableArrayList("ATTACHMENTS");
                        latitude = extras.getDouble("LATITUDE");
                        longitude = extras.getDouble("LONGITUDE");
                        String incidenceName = extras.getString("INCIDENCE");


                        String corporationId = extras.getString("ID_CORPORATION");
                        String idSubtipoIncidencia = extras.getString("ID_SUBTYPE_INCIDENCE");
                        String subtipoIncidencia = extras.getString("SUBTYPE_INCIDENCE");

                        // For example, an empty idSubtipoIncidencia is enough to fall back to
                        // sendLocationMessage.
                        if (!TextUtils.isEmpty(corporationId) && !TextUtils.isEmpty(idSubtipoIncidencia) &&
                                !TextUtils.isEmpty(subtipoIncidencia) && !TextUtils.isEmpty(emergencyId)) {

                            presenter.sendDetailedMessage(emergencyId,
                                    incidenceName,
                                    corporationId,
                                    idSubtipoIncidencia,
                                    subtipoIncidencia,
                                    "MENSAJE",
                                    null,
                                    null,
                                    null, latitude, longitude);

                        } else {
                            presenter.sendLocationMessage(emergencyId,
                                    incidenceName,
                                    "MENSAJE",
                                    null,
                                    null,
                                    null, latitude, longitude);
                        }

                        for (MediaFile mediaFile : (files == null ? new ArrayList<MediaFile>() : files)) {

                            // Each attachment gets its own 200 ms delay, all counted from now, so
                            // they are sent shortly after the first message rather than spaced 200
                            // ms apart.
                            new Handler().postDelayed(() -> presenter.sendLocationMessageWithFile(emergencyId, "",
                                    "Archivo",
                                    mediaFile.getUri(),
                                    mediaFile.getMediaType(),
                                    mediaFile.getExt(), latitude, longitude, mediaFile), 200);
                        }
                    } else {
                        latitude = extras.getDouble("LATITUDE");
                        longitude = extras.getDouble("LONGITUDE");
                    }
                }
            }

            // Measure the audio popup layout
            getLayoutInflater().inflate(R.layout.popup_audio, null)
                    .measure(View.MeasureSpec.makeMeasureSpec(
                            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(
                                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            // Only live mode watches connectivity; history mode registers no receiver until
            // reopenChat.
            connectivityReceiver = new ConnectivityReceiver();
            registerConnectivityReceiver();
        } else {
            // History mode builds the rows from the JSON and never registers a receiver here.
            loadChatHistory();
        }

    }

    /**
     * Método para recibir respuesta de chat
     *
     * @param chat chat
     */
    @Override
    public void showChatResponse(ChatRestResponse chat) {
        // The first REST reply supplies the chat id, which the socket topics need; an id that is
        // already set is kept.
        if (chatId == null) {
            chatId = chat.getIdChat();
        }
        // With a chat id known, the socket can be opened; the sent message is then marked
        // acknowledged on the UI thread.
        checkPlayServices();
        rvRecycler.post(() -> adapter.markAcknowledged(chat.getIdInfo()));
    }

    /**
     * Método para mostrar un mensaje en el chat
     *
     * @param message message
     */
    @Override
    public void showMessage(ChatMessage message) {
        // Scrolls to the last position so the new row is visible.
        adapter.addMessage(message);
        rvRecycler.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Método para el envío de un mensaje
     *
     * @param message    message
     * @param addToAdapt addToAdapt
     */
    public void sendMessage(ChatMessage message, boolean addToAdapt) {

        // Makes sure the socket exists before sending. Without the location permission the message
        // is dropped here and is not shown.
        checkPlayServices();

        if (!requestPermissions(34, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION})) {
            return;
        }

        // With previous set, the stored incident coordinates are used; otherwise the session's
        // last known location is used.
        if (previous) {
            message.setLatitude(latitude);
            message.setLongitude(longitude);
        } else {
            Location location = sessionManager.getLastLocation();
            message.setLatitude(location.getLatitude());
            message.setLongitude(location.getLongitude());
        }

        // Offline, the message is flagged as failed and shown, if requested, so that
        // onMessageRetry can resend it later.
        if (!checkInternet()) {
            showErrorSnackBarRes(R.string.all_no_internet_connection);
            message.setHasErrorUploading(true);
            if (addToAdapt) {
                showMessage(message);
            }
        } else {

            if (addToAdapt) {
                showMessage(message);
            }

            // Topic de envío
            String topicSend = "/app/mobile/chat/privado." + chatId;
            Log.e("DEBUGCHAT", "Socket: " + jsonConverter.toJson(message));
            // Sent as JSON to the chat's "/app" destination; the success or failure of the send is
            // only logged, and a delivered message is acknowledged later through the topic echo.
            stompClient.a(topicSend, jsonConverter.toJson(message))
                    .compose(hasLocationPermission())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(() -> Log.d("DEBUGCHAT", "STOP echo send successfully"),
                            throwable -> Log.d("DEBUGCHAT", "Error send STOMP echo", throwable));
        }
    }

    /**
     * Injection method
     *
     * @param appComponent appComponent
     */
    @Override
    public void injectDependencies(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Method para mostrar errores durante chat
     *
     * @param message message
     */
    @Override
    public void showError(String message) {
        errorSnackBar(message);
    }

    /**
     * Método para el envío del mensaje
     *
     * @param msg  msg
     * @param type type
     */
    public void sendTextMessage(String msg, String type) {
        // A ChatMessage built with true is the user's own message, carrying the phone number and
        // chat id; it is added to the list and sent over the socket.
        ChatMessage message = new ChatMessage(true);
        message.setMensaje(msg);
        message.setType(type);
        message.setPhoneNumber(sessionManager.getPhoneNumber());
        message.setIdChat(chatId);
        sendMessage(message, true);
    }

    /**
     * Método para mostrar el Historial del chat
     *
     * @param historicalList historicalList
     */
    @Override
    public void showHistory(ArrayList<HistoricChatResponse.HistoricChat> historicalList) {

    }

    /**
     * Método para reconectar el socket al recuperar la conexión (CONNECTION LISTENER)
     *
     * @param isConnected isConnected
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        // Rebuilds the socket only when the network is up and a client exists that reports false
        // for both e() and d(); the reference is set to null so that checkPlayServices creates and
        // subscribes a new client.
        if (isConnected && null != stompClient && !stompClient.e() && !stompClient.d()) {
            reconnectAttempts++;
            stompClient = null;
            checkPlayServices();
        }
    }

    private int getDefaultStatusBarColor() {
        return ContextCompat.getColor(this, R.color.blue_status_bar);
    }

    /**
     * Whether the screen can still act on a tap: it is not finishing nor destroyed.
     */
    private boolean isScreenActive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Método para el cierre de la sesión
     */
    @Override
    public void onSessionClosed() {
        // Asks the presenter for the session list, clears EmergencyFragment's temporary files and
        // leaves, opening MainActivity on its chat list when previous is set.
        presenter.fetchSessions();
        EmergencyFragment.clearTempFiles();
        if (previous) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("ACTION_OPEN_CHATS", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Método para actualizar el estado de error de un mensaje
     *
     * @param idInfo idInfo
     */
    @Override
    public void onMessageFailed(String idInfo) {
        // Puts the row with this idInfo into the error state, so a retry can be offered.
        adapter.setUploadError(idInfo, true);
    }

    /**
     * Method to display information
     *
     * @param sessions sessions
     */
    @Override
    public void showSessions(ArrayList<ChatSessionResponse.ChatSession> sessions) {
    }

    /**
     * Mostrar errores
     */
    @Override
    public void dismissHistoryLoading() {
        // Runs on the UI thread and asks the adapter to mark its unsent messages as failed.
        rvRecycler.post(() -> adapter.markFailedUploads());
    }

    /**
     * Devolver la vista
     *
     * @return layoutResID
     */
    @Override
    public int getLayoutRes() {
        return R.layout.activity_chat;
    }

    /**
     * Aplicación para manejo de cambio de estados entre clases de actividades, métodos de interfaz
     * de usuario y lógica de negocio.
     *
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity resets the toolbar, this time with the blue_bar color, and shows
        // the action bar again.
        setupToolbarState(
                R.string.chat_title,
                null,
                R.color.white,
                R.color.blue_bar,
                0,
                true
        );
        setActionBarShown(true);
        // Result code 1 carries an "ATTACHMENTS" list; only its first file is sent, as an
        // "Archivo", and only while the chat is open.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                List<MediaFile> files = data.getParcelableArrayListExtra("ATTACHMENTS");

                MediaFile mediaFile = new MediaFile(files.get(0).getUri(),
                        files.get(0).getType(), files.get(0).getSize());
                if (!chatFinalized) {
                    presenter.sendLocationMessageWithFile(emergencyId, "", "Archivo",
                            mediaFile.getUri(),
                            mediaFile.getMediaType(),
                            mediaFile.getExt(), latitude, longitude, mediaFile);
                }
                capturedFile = null;
            } else if (resultCode == Activity.RESULT_CANCELED && capturedFile != null && !capturedFile.delete()) {
                Log.e("DEBUGCHAT", "File not removed");
            }
        } else {

            // Any other result goes to the picker; picked images go through processPickedImage,
            // and a canceled camera shot has its empty file deleted.
            pl.aprilapps.easyphotopicker.EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new pl.aprilapps.easyphotopicker.DefaultCallback() {
                @Override
                public void onImagePickerError(Exception e, pl.aprilapps.easyphotopicker.EasyImage.ImageSource type, int source) {
                    e.printStackTrace();
                    showErrorSnackBarRes(R.string.incidence_error_processing_image);
                }

                @Override
                public void onImagesPicked(List<File> imageFiles, pl.aprilapps.easyphotopicker.EasyImage.ImageSource type, int source) {
                    processPickedImage(imageFiles, source);
                }

                @Override
                public void onCanceled(pl.aprilapps.easyphotopicker.EasyImage.ImageSource type, int source) {
                    if (type == pl.aprilapps.easyphotopicker.EasyImage.ImageSource.CAMERA) {
                        // Cancel request, so remove previously-created empty file
                        File imageFile = pl.aprilapps.easyphotopicker.EasyImage.lastlyTakenButCanceledPhoto(getContext());
                        if (imageFile != null) {
                            imageFile.delete();
                        }
                    }
                }
            });
        }
    }

    /**
     * Metodo para cancelar preview y fragment en estado flotante
     */
    @Override
    public void onBackPressed() {
        // Back first closes the preview, then the camera fragment, and only then the activity.
        if (previewFragment != null) {
            previewFragment.dismiss();
            previewFragment = null;
        } else if (cameraFragment != null) {
            // The camera fragment gets its own back handling before it is removed and the
            // reference cleared, which also lets openVideoCamera create a new one.
            cameraFragment.onBackPressed();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(cameraFragment);
            transaction.commit();
            cameraFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One handler for the close, reopen, back, send, photo and video controls.
     */
    @OnClick({
            R.id.rl_close,
            R.id.btn_reopen,
            R.id.iv_back,
            R.id.ivSend,
            R.id.iv_photo,
            R.id.iv_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reopen:
                reopenChat();
                break;
            case R.id.rl_close:
                closeChat();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ivSend:
                // The text is read before the field is cleared. If the permission or GPS check
                // fails, the field keeps its text and nothing is sent.
                String message = etMessage.getText().toString();
                if (requestPermissions(34, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION})
                        && checkGpsEnabled()) {
                    etMessage.setText("");
                    // With a chat id the text goes over the socket; without one it goes through
                    // the presenter's REST call, whose reply supplies the id in showChatResponse.
                    if (chatId != null) {
                        // Enviar un mensaje en chat socket
                        Log.e("DEBUGCHAT", "Socket");
                        sendTextMessage(message, "MENSAJE");
                        break;
                    } else {
                        // Enviar un mensaje en chat rest
                        Log.e("DEBUGCHAT", "Rest");
                        if (!requestPermissions(34, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION})) {
                            return;
                        }
                        // A previous screen sends the stored coordinates; otherwise the presenter
                        // sends the current location.
                        if (previous) {
                            presenter.sendLocationMessage(emergencyId,
                                    message,
                                    "MENSAJE",
                                    null,
                                    null,
                                    null, latitude, longitude);
                        } else {
                            presenter.sendCurrentLocationMessage(emergencyId,
                                    message,
                                    "MENSAJE",
                                    null,
                                    null,
                                    null);
                        }
                        break;
                    }
                }
                break;
            case R.id.iv_photo:
                // Photo and video are ignored while the chat is finalized and refused when
                // offline.
                if (chatFinalized) {
                    return;
                }
                if (checkInternet()) {
                    openPhotoCamera();
                } else {
                    showErrorSnackBarRes(R.string.all_no_internet_connection);
                }
                break;
            case R.id.iv_video:
                if (chatFinalized) {
                    return;
                }
                if (checkInternet()) {
                    openVideoCamera();
                } else {
                    showErrorSnackBarRes(R.string.all_no_internet_connection);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chat, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Calls b() on the client if it reports d() or e(), then removes the receiver; an
        // exception from a receiver that is not registered is only printed.
        if (null != stompClient && (stompClient.d() || stompClient.e())) {
            stompClient.b();
        }
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // History mode skips the picker and recording cleanup.
        if (chatSessionJson.equals("")) {
            pl.aprilapps.easyphotopicker.EasyImage.a(getContext());
            lyRecording.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_call:
                try {
                    // Opens the dialer with the number in the tel URI; an exception, such as
                    // having no dialer app, is only printed.
                    startActivity(new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", "911", null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            // The menu's video action has the same finalized check as the video icon, but no
            // internet check.
            case R.id.action_video:
                if (chatFinalized) {
                    messageSnackBar(R.string.chat_chat_finalized);
                } else {
                    openVideoCamera();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Stops audio playback when the screen leaves the foreground.
        pauseAudio();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the socket on return only when a chat id exists, then registers this activity as
        // the application's connection listener so that it receives onConnectionChanged calls.
        if (chatId != null) {
            checkPlayServices();
        }
        adapter.notifyDataSetChanged();
        AssistanceApplication.getInstance().setConnectionListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The values saved here are read back only in live mode, in the savedInstanceState branch
        // of initViews.
        outState.putBoolean("PREVIOUS", previous);
        outState.putDouble("LATITUDE", latitude);
        outState.putDouble("LONGITUDE", longitude);
        outState.putString("ID_CHAT", chatId);
        outState.putString("EMERGENCIA_ID", emergencyId);
        outState.putInt("SCROLL_X", rvRecycler.getScrollX());
        outState.putInt("SCROLL_Y", rvRecycler.getScrollY());
        outState.putParcelableArrayList("ADAPTER", adapter.getMessages());
        super.onSaveInstanceState(outState);
    }

    /**
     * Touch handler for the record button: a press schedules recording and a release stops it or
     * drops the pending start.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Offline, the touch is consumed and nothing is recorded.
        if (!checkInternet()) {
            showErrorSnackBarRes(R.string.all_no_internet_connection);
            return true;
        }
        // DOWN starts recording; UP, or CANCEL when a parent takes the touch, stops it. Other
        // actions neither start nor stop recording.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onRecordPress(v, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRecordRelease(event);
                break;
        }
        // Consuming every event keeps the touch stream on this view, so the matching UP or CANCEL
        // arrives to end the recording.
        return true;
    }
}
