/*
 * Robolectric tests drive the citizen's chat with the call centre from the home screen against the
 * fake backend in AppTestSupport, and compare what the backend stored (chats, emergencies, files)
 * with what the chat screen shows. Each test logs in with camera and audio permission and a fixed
 * location, and most open a new chat through startChat, which keeps the ActivityController in a
 * field so a test can recreate that same screen. The tap, dialogView and latestDialogView helpers
 * are the shared ways to click views and to reach confirmation dialogs. The backend is stopped
 * after every test.
 */
package com.fenvelin.concierge.ui.modules.chat;

import static com.fenvelin.concierge.AppTestSupport.backend;
import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.data.models.ChatMessage;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatAdapter;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The chat with the call centre, started from the chat list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Home activity returned by logIn; the chat list and its add button live in it, and startChat
     * reads the intents it starts from its shadow.
     */
    private Activity main;
    /**
     * Set only by startChat; aRecreatedChatKeepsItsEmergency recreates through it, while tests
     * that build ChatActivity themselves leave it untouched.
     */
    private ActivityController<ChatActivity> chatController;

    @Before
    public void setUp() throws Exception {
        // Camera and microphone permissions are granted here so the photo, video and held-audio
        // flows can start without a permission prompt.
        AppTestSupport.startWithUser(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppTestSupport.setLocation(20.5888, -100.3899);
        // The location is set before logIn, so the home screen opened by logIn starts with it.
        main = AppTestSupport.logIn("ana@example.com", "Secreta1");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the backend that startWithUser started, after every test, including failed ones.
        AppTestSupport.stopBackend();
    }

    @Test
    public void startChatSendOverRestThenStompAndReceive() {
        ChatActivity chat = startChat();
        List<ChatMessage> shown = ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rvRecycler)).getAdapter()).getMessages();

        // The first message creates the chat on the backend, so the test waits for its
        // acknowledgement before reading the stored chat's sessionChatId, which is needed to push
        // replies into that chat.
        send(chat, "Necesito ayuda");
        idleUntil(() -> shown.size() == 1 && shown.get(0).hasAck(), 10000);
        assertEquals(1, backend.chats.size());
        JsonObject stored = backend.chats.get(0);
        String idChat = stored.get("sessionChatId").getAsString();

        // The second message must be appended to the same stored chat: the backend still holds one
        // chat, now with two entries in mensajes.
        send(chat, "Estoy en la esquina");
        idleUntil(() -> shown.size() == 2 && shown.get(1).hasAck(), 10000);
        JsonArray messages = stored.getAsJsonArray("mensajes");
        assertEquals(2, messages.size());
        assertEquals("Estoy en la esquina", messages.get(1).getAsJsonObject().get("mensaje").getAsString());

        // A reply from the call centre, pushed with false as the last argument, like the open chat
        // 901 in the finished-chat test, where the read-only chat 900 is pushed with true.
        backend.pushChatMessage(idChat, "Una patrulla va en camino", false);
        idleUntil(() -> shown.size() == 3, 10000);
        assertEquals("Una patrulla va en camino", shown.get(2).getMensaje());
        // isUser false means the row is drawn as received, not as one of the citizen's own
        // messages.
        assertFalse(shown.get(2).isUser());
        RecyclerView rows = chat.findViewById(R.id.rvRecycler);
        // Waits until all three rows are laid out and none still shows the sending text, so the
        // file push below is checked against a settled list.
        idleUntil(() -> rows.getChildCount() == 3 && !AppTestSupport.texts(chat).contains(chat.getString(R.string.all_sending)), 5000);
        // a file from the call centre shows in a received row
        backend.pushChatMessage(idChat, "Foto de la unidad", "Archivo", false);
        // Only the caption of the received file is checked, through the visible texts of the
        // screen.
        idleUntil(() -> AppTestSupport.texts(chat).contains("Foto de la unidad"), 10000);
    }

    @Test
    public void aRecreatedChatKeepsItsEmergency() {
        // recreate() rebuilds the activity as a configuration change would, so the emergency id
        // must survive through the saved state or the intent.
        startChat();
        chatController.recreate();
        ChatActivity chat = chatController.get();
        // The close button is still shown after recreation, so the chat is still treated as
        // active.
        assertTrue(chat.findViewById(R.id.rl_close).isShown());
        send(chat, "Necesito ayuda");
        idleUntil(() -> backend.chats.size() == 1 && backend.chats.get(0).has("emergenciaId"), 10000);
        // The chat created after recreation carries as emergenciaId the folio of the emergency
        // that startChat created.
        assertEquals(backend.emergencies.get(0).get("folio").getAsString(), backend.chats.get(0).get("emergenciaId").getAsString());
    }

    @Test
    public void finishedChatOpensReadOnlyAndTheButtonClosesTheOpenOne() {
        // The two seeded chats get this user's idCiudadano and a mobile phone so that the chat
        // list of the logged-in user includes both of them.
        int me = backend.user("ana@example.com").get("idCiudadano").getAsInt();
        backend.pushChatMessage("900", "Su reporte fue atendido", true);
        backend.pushChatMessage("901", "¿Sigue ahí?", false);
        for (JsonObject seeded : backend.chats) {
            seeded.addProperty("idCiudadano", me);
            seeded.addProperty("telefonoMovil", "4421234567");
        }
        tap(main.findViewById(R.id.iv_chat));
        // The list is awaited until both seeded chats are laid out; row 0 is then asserted to be
        // the finished chat 900.
        idleUntil(() -> main.findViewById(R.id.rv_chats) != null && ((RecyclerView) main.findViewById(R.id.rv_chats)).getChildCount() == 2, 10000);
        View finished = ((RecyclerView) main.findViewById(R.id.rv_chats)).getChildAt(0);
        assertEquals("Su reporte fue atendido", ((TextView) finished.findViewById(R.id.tv_last_msg)).getText().toString());
        tap(finished.findViewById(R.id.ly_historic));
        // Opening a finished chat goes through a confirmation shown as a DialogFragment, hence
        // dialogView instead of latestDialogView.
        tap(dialogView(main, R.id.tv_accept));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The default true makes a missing chat_active extra fail this check as well.
        assertFalse(intent.getBooleanExtra("chat_active", true));
        // The started intent is only recorded by Robolectric, so the test builds the chat screen
        // from it by hand.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        List<ChatMessage> shown = ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rvRecycler)).getAdapter()).getMessages();
        assertEquals("Su reporte fue atendido", shown.get(0).getMensaje());
        // A finished chat opens read-only: its history is loaded, but the input field is not
        // shown.
        assertFalse(chat.findViewById(R.id.etMessage).isShown());

        // The button offers to close the chat still open before starting another.
        tap(main.findViewById(R.id.fab));
        // Accepting this first dialog closes chat 901, the one still open, which the backend then
        // stores as finalizado true.
        tap(dialogView(main, R.id.tv_accept));
        idleUntil(() -> backend.chats.get(1).get("finalizado").getAsBoolean(), 10000);
        // A second dialog then offers to start a new chat; the test does not accept it, so no
        // emergency is created.
        idleUntil(() -> latestDialogView(R.id.tv_accept) != null, 5000);
        assertTrue(backend.emergencies.isEmpty());
    }

    @Test
    public void offlineMessageFailsAndIsRetriedThenPhotoAndClose() throws Exception {
        ChatActivity chat = startChat();
        List<ChatMessage> shown = ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rvRecycler)).getAdapter()).getMessages();
        ConnectivityManager connectivity = (ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept so it can be restored after the offline send.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the send fails at once: the message stays in the list flagged
        // with an upload error, and no chat reaches the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(chat, "Hola");
        assertTrue(shown.get(0).hasErrorUploading());
        assertTrue(backend.chats.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        RecyclerView rows = chat.findViewById(R.id.rvRecycler);
        idleUntil(() -> rows.getChildCount() == 1, 5000);
        // The resend icon on the failed row sends the same message again, now through the restored
        // network, and clears the error flag once it is acknowledged.
        tap(rows.getChildAt(0).findViewById(R.id.ivResend));
        idleUntil(() -> shown.get(0).hasAck() && !shown.get(0).hasErrorUploading(), 10000);
        assertEquals("Hola", backend.chats.get(0).getAsJsonArray("mensajes").get(0).getAsJsonObject().get("mensaje").getAsString());

        tap(chat.findViewById(R.id.iv_photo));
        // The photo button starts an ACTION_IMAGE_CAPTURE intent whose EXTRA_OUTPUT Uri points at
        // the file the app will read.
        Intent camera = shadowOf(chat).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Stands in for the camera by writing a 64 by 48 JPEG at quality 90 to that Uri's path
        // before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the app has to take the photo from the file it
        // named itself.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo must reach the backend as the one stored file and as the second acknowledged
        // message.
        idleUntil(() -> backend.files.size() == 1 && shown.size() == 2 && shown.get(1).hasAck(), 10000);
        idleUntil(() -> rows.getChildCount() == 2 && !AppTestSupport.texts(chat).contains(chat.getString(R.string.all_sending)), 5000);

        // The close bar must show the close_chat text before it is tapped.
        assertTrue(AppTestSupport.shows(chat.findViewById(R.id.rl_close), chat.getString(R.string.close_chat)));
        tap(chat.findViewById(R.id.rl_close));
        tap(dialogView(chat, R.id.tv_accept));
        // Accepting the close dialog finishes the screen and marks the stored chat finalizado.
        idleUntil(chat::isFinishing, 10000);
        assertTrue(backend.chats.get(0).get("finalizado").getAsBoolean());
    }

    @Test
    public void videoAndHeldAudioAreSentBase64() throws Exception {
        // Prepares a video device from AppTestSupport before the chat is opened, so the video
        // button has something to record from.
        AppTestSupport.videoDevice();
        ChatActivity chat = startChat();
        tap(chat.findViewById(R.id.iv_video));
        // recordVideo returns the recorded bytes, which are compared later with what the backend
        // received.
        byte[] clip = AppTestSupport.recordVideo(chat);
        idleUntil(() -> backend.chats.size() == 1 && backend.chats.get(0).getAsJsonArray("mensajes").size() == 1, 10000);
        // Holding the audio icon records through the activity's field named audioRecorder and
        // returns the recorded bytes.
        byte[] voice = AppTestSupport.holdToRecord(chat.findViewById(R.id.ivAudio), chat, "audioRecorder");
        // The wait below reads this same JsonArray object, so it only ends if the backend appends
        // the audio message to this array.
        JsonArray messages = backend.chats.get(0).getAsJsonArray("mensajes");
        idleUntil(() -> messages.size() == 2, 10000);
        // The backend's file map is keyed by each message's urlFile, and both files must match the
        // recorded bytes exactly.
        assertArrayEquals(clip, backend.files.get(messages.get(0).getAsJsonObject().get("urlFile").getAsString()));
        assertArrayEquals(voice, backend.files.get(messages.get(1).getAsJsonObject().get("urlFile").getAsString()));
    }

    /** From the home screen: the chat list, its button, the confirmation; the chat screen it opens. */
    private ChatActivity startChat() {
        tap(main.findViewById(R.id.iv_chat));
        // ly_empty being shown means the list loaded with no chats, which holds because each
        // caller starts with none.
        idleUntil(() -> main.findViewById(R.id.ly_empty) != null && main.findViewById(R.id.ly_empty).isShown(), 10000);
        tap(main.findViewById(R.id.fab));
        // The new-chat confirmation is a plain Dialog, found through ShadowDialog rather than
        // among DialogFragments.
        idleUntil(() -> latestDialogView(R.id.tv_accept) != null, 5000);
        tap(latestDialogView(R.id.tv_accept));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Accepting creates an emergency with code CHAT, and its folio travels to the chat screen
        // as the EMERGENCIA_ID extra.
        assertEquals("CHAT", backend.emergencies.get(0).get("codigoEmergencia").getAsString());
        assertEquals(backend.emergencies.get(0).get("folio").getAsString(), intent.getStringExtra("EMERGENCIA_ID"));
        // setup() takes the activity through create, start and resume; the controller is kept for
        // a later recreate.
        chatController = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return chatController.get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etMessage)).setText(text);
        tap(chat.findViewById(R.id.ivSend));
        // The input is cleared even when sending fails, as in the offline test, so this check
        // holds on both paths.
        assertTrue(((EditText) chat.findViewById(R.id.etMessage)).getText().toString().isEmpty());
    }

    private static void tap(View view) {
        // Advances the main looper clock 900 ms before each click so back-to-back taps stay past
        // the 800 ms debounce that HomeFragmentTest notes for the tiles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        view.performClick();
        // Runs the work the click posted, such as fragment transactions and dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(Activity activity, int id) {
        // One-element array so the lambda can hand the found view back out.
        View[] found = new View[1];
        idleUntil(() -> {
            // Scans every fragment on each poll; when several DialogFragments hold the id, the
            // last one in the list wins.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null)
                    found[0] = f.getView().findViewById(id);
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    private static View latestDialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists or the latest one is dismissed, so callers can wait
        // for a new dialog to show.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }
}
