/*
 * Robolectric tests that drive the emergency and municipal-request flows through the real screens
 * of one logged-in activity. Each test taps a corporation tile, picks a subtype, types a
 * description, optionally attaches media, confirms the map location and the dialogs, then checks
 * what the shared `AppTestSupport.backend` recorded and which `ChatActivity` intent was started.
 * Before every click or check, the helpers `tap`, `waitFor`, `dialogView` and `latestDialogView`
 * run or poll the main looper, so asynchronous screens and network replies get to settle. `setUp`
 * grants camera and microphone and fixes the device location, and `tearDown` stops the backend, so
 * each test starts from the same state.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import static com.fenvelin.concierge.AppTestSupport.backend;
import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.chat.mainChat.ChatActivity;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Reporting an emergency to a corporation, from its home tile to the chat that opens; municipal requests. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyReportTest {
    /**
     * The activity returned by logging in; the report screens, map and dialogs are all looked up
     * from it, so they appear inside this one activity rather than in new ones.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        // Camera and microphone are granted up front so the photo, video and audio steps go on
        // without a prompt; the permission test revokes the camera itself.
        AppTestSupport.startWithUser(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // This position is the reference for the latitude and longitude check in the first test,
        // where the pin is moved away from it.
        AppTestSupport.setLocation(20.5888, -100.3899);
        main = (FragmentActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the backend after each test discards the emergencies, chats and files it
        // recorded.
        AppTestSupport.stopBackend();
    }

    @Test
    public void reportFromTileOpensChatWithFolio() throws Exception {
        tap(main.findViewById(R.id.iv_police));
        RecyclerView subtypes = waitFor(R.id.rv_subtype);
        // The police tile is expected to list exactly two subtypes; the first one is picked.
        idleUntil(() -> subtypes.getChildCount() == 2, 5000);
        tap(subtypes.getChildAt(0).findViewById(R.id.ly_notification));

        View report = waitFor(R.id.btn_report);
        // The report button stays disabled until the description has text.
        assertFalse(report.isEnabled());
        ((EditText) main.findViewById(R.id.et_describe_incidence)).setText("Me robaron la cartera");
        assertTrue(report.isEnabled());

        tap(main.findViewById(R.id.ly_photo));
        // The tap on the photo tile started a camera intent, which takePhoto answers with a real
        // JPEG.
        takePhoto();
        // The attachment strip appears only after the photo has been processed, hence the wait.
        idleUntil(() -> main.findViewById(R.id.ly_attachments).isShown(), 10000);

        tap(report);
        TextView place = waitFor(R.id.tv_place);
        // The host's geocoder answers this address; a tap on the map moves the pin there.
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Av. Zaragoza 10, Centro, Querétaro");
        Fragment map = main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The map fragment's private geocoder is replaced through its shadow so that the reverse
        // lookup for the tapped point returns the address above; this must happen before the
        // touch.
        shadowOf((Geocoder) ReflectionHelpers.getField(map, "geocoder")).setFromLocation(Collections.singletonList(address));
        View mapView = main.findViewById(R.id.map_dialog);
        touch(mapView, MotionEvent.ACTION_DOWN, mapView.getWidth() / 2f + 40, mapView.getHeight() / 2f + 40);
        touch(mapView, MotionEvent.ACTION_UP, mapView.getWidth() / 2f + 40, mapView.getHeight() / 2f + 40);
        assertEquals("Av. Zaragoza 10, Centro, Querétaro", place.getText().toString());
        tap(main.findViewById(R.id.btn_accept));
        tap(dialogView(R.id.tv_accept));

        // latestDialogView returns null until a showing dialog contains the folio view, so this
        // waits for the backend's reply.
        idleUntil(() -> latestDialogView(R.id.tv_request_id) != null, 10000);
        JsonObject sent = backend.emergencies.get(0);
        assertEquals(((TextView) latestDialogView(R.id.tv_request_id)).getText().toString(), sent.get("folio").getAsString());
        // These are the corporation and alert-type values expected for the police tile with its
        // first subtype.
        assertEquals("006", sent.get("idCorporation").getAsString());
        assertEquals(15, sent.get("idTipoAlerta").getAsInt());
        assertEquals("Me robaron la cartera", sent.get("mensaje").getAsString());
        // The single photo becomes a single entry in files.
        assertEquals(1, sent.getAsJsonArray("files").size());
        assertTrue(sent.get("latitude").getAsDouble() < 20.5888 && sent.get("longitude").getAsDouble() > -100.3899);

        // Accepting the folio dialog is what starts the chat activity.
        tap(latestDialogView(R.id.tv_accept));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(sent.get("folio").getAsString(), chat.getStringExtra("EMERGENCIA_ID"));
        assertTrue(chat.getBooleanExtra("PREVIOUS", false));
        assertEquals(1, chat.getParcelableArrayListExtra("ATTACHMENTS").size());
        // The chat sends the report's details, then its photo.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        // Two messages means the details went out first and then the photo; the photo also lands
        // in the backend's file store, counted next.
        idleUntil(() -> backend.chats.size() == 1 && backend.chats.get(0).getAsJsonArray("mensajes").size() == 2, 10000);
        assertEquals(1, backend.files.size());
    }

    @Test
    public void municipalRequestListedWithTimelineAndReopensItsChat() {
        // The municipal services tile opens a list of requests with a button for a new one.
        tap(main.findViewById(R.id.iv_serviciosmunicipales));
        tap(waitFor(R.id.btn_new_form));
        RecyclerView subtypes = waitFor(R.id.rv_subtype);
        idleUntil(() -> subtypes.getChildCount() == 2, 5000);
        tap(subtypes.getChildAt(0).findViewById(R.id.ly_notification));
        ((EditText) waitFor(R.id.et_describe_incidence)).setText("Bache profundo frente al 12");
        tap(main.findViewById(R.id.btn_report));
        tap(waitFor(R.id.btn_accept));
        tap(dialogView(R.id.tv_accept));
        idleUntil(() -> latestDialogView(R.id.tv_request_id) != null, 10000);
        // The folio is kept so that the list entry and the detail screen can be matched to it
        // later.
        String folio = ((TextView) latestDialogView(R.id.tv_request_id)).getText().toString();
        tap(latestDialogView(R.id.tv_accept));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        // The chat opens and sends the request's details as its first message.
        Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idleUntil(() -> backend.chats.size() == 1 && backend.chats.get(0).getAsJsonArray("mensajes").size() == 1, 10000);
        // The call centre attends the request.
        JsonObject attended = new JsonObject();
        attended.addProperty("estatus", "ATENDIDA");
        attended.addProperty("descripcion", "Cuadrilla asignada");
        attended.addProperty("fecha", "2026-01-10T10:30:00");
        // A history entry is appended to the notification the backend stored, so the next list
        // load returns the request as attended.
        backend.notifications.get(0).getAsJsonArray("historicoNotificacionCads").add(attended);

        // Tapping the tile again reloads the list, which picks up the entry added above.
        tap(waitFor(R.id.iv_serviciosmunicipales));
        RecyclerView requests = waitFor(R.id.rv_forms);
        idleUntil(() -> requests.getChildCount() == 1, 5000);
        // The list shows the folio with a "Folio: " prefix.
        assertEquals("Folio: " + folio, ((TextView) requests.getChildAt(0).findViewById(R.id.tv_folio)).getText().toString());
        tap(requests.getChildAt(0).findViewById(R.id.ly_forms));

        assertEquals(folio, ((TextView) waitFor(R.id.tv_id)).getText().toString());
        assertTrue(main.findViewById(R.id.rl_step1).isShown());
        // Step two of the timeline takes its text from the description of the history entry.
        assertEquals("Cuadrilla asignada", ((TextView) main.findViewById(R.id.tv_step2)).getText().toString());
        // The date cell puts the time on its own line after the date, so only the time part is
        // checked.
        assertTrue(((TextView) main.findViewById(R.id.tv_date2)).getText().toString().endsWith("\n10:30"));
        assertEquals("Bache profundo frente al 12", ((TextView) main.findViewById(R.id.tv_resume_desc)).getText().toString());
        // With just one history entry, the third step stays hidden.
        assertFalse(main.findViewById(R.id.rl_step3).isShown());
        tap(main.findViewById(R.id.btn_reopen));
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Reopening passes the backend's chat session id and a session string that contains the
        // original description.
        assertEquals(backend.chats.get(0).get("sessionChatId").getAsString(), chat.getStringExtra("chat_sessionid"));
        assertTrue(chat.getStringExtra("chat_session").contains("Bache profundo frente al 12"));
    }

    @Test
    public void reportAsksCameraPermissionTakesAtMostFiveFilesAndNeedsConnection() throws Exception {
        // Camera is denied before the tile is tapped, so the photo tap has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(main.findViewById(R.id.iv_police));
        RecyclerView subtypes = waitFor(R.id.rv_subtype);
        idleUntil(() -> subtypes.getChildCount() == 2, 5000);
        tap(subtypes.getChildAt(1).findViewById(R.id.ly_notification));

        tap(waitFor(R.id.ly_photo));
        PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Robolectric records both the permission request and the system activity it would start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // Granting it goes on to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // The grant is delivered by hand with the recorded request code; the activity should then
        // start the camera intent that the first takePhoto consumes.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The first photo answers the camera opened by the permission result; each later one needs
        // a new tap on the photo tile.
        for (int i = 0; i < 5; i++) {
            if (i > 0) tap(main.findViewById(R.id.ly_photo));
            takePhoto();
        }
        tap(main.findViewById(R.id.ly_photo));
        // A sixth tap starts no camera intent and shows the limit message instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(snackbarShows("Puedes adjuntar hasta 5 archivos"));

        ((EditText) main.findViewById(R.id.et_describe_incidence)).setText("Pelea afuera del bar");
        tap(main.findViewById(R.id.btn_report));
        tap(waitFor(R.id.btn_accept));
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. It is set after the map step and before the
        // final confirmation, so the send is refused and nothing reaches the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(dialogView(R.id.tv_accept));
        assertTrue(snackbarShows("Sin conexión a internet"));
        assertTrue(backend.emergencies.isEmpty());
    }

    @Test
    public void videoAndHeldAudioAreSentBase64() throws Exception {
        AppTestSupport.videoDevice();
        tap(main.findViewById(R.id.iv_police));
        RecyclerView subtypes = waitFor(R.id.rv_subtype);
        idleUntil(() -> subtypes.getChildCount() == 2, 5000);
        tap(subtypes.getChildAt(0).findViewById(R.id.ly_notification));
        ((EditText) waitFor(R.id.et_describe_incidence)).setText("Choque en el cruce");
        tap(main.findViewById(R.id.ly_video));
        byte[] clip = AppTestSupport.recordVideo(main);
        // The recorded bytes from the video and the held audio are returned, so the uploaded
        // payloads can be compared byte for byte.
        byte[] voice = AppTestSupport.holdToRecord(waitFor(R.id.ly_audio), main.getSupportFragmentManager().findFragmentById(R.id.container), "audioRecorder");
        assertTrue(main.findViewById(R.id.ly_attachments).isShown());

        tap(main.findViewById(R.id.btn_report));
        tap(waitFor(R.id.btn_accept));
        tap(dialogView(R.id.tv_accept));
        idleUntil(() -> !backend.emergencies.isEmpty(), 10000);
        JsonArray files = backend.emergencies.get(0).getAsJsonArray("files");
        // The files keep the order they were attached in: video first, then audio. Each carries a
        // data-URI media type and base64 data.
        assertEquals("data:video/mp4", files.get(0).getAsJsonObject().get("mediaType").getAsString());
        // The MIME decoder accepts base64 broken into lines as well as unbroken text.
        assertArrayEquals(clip, Base64.getMimeDecoder().decode(files.get(0).getAsJsonObject().get("data").getAsString()));
        assertEquals("data:audio/mp4", files.get(1).getAsJsonObject().get("mediaType").getAsString());
        assertArrayEquals(voice, Base64.getMimeDecoder().decode(files.get(1).getAsJsonObject().get("data").getAsString()));
    }

    @Test
    public void galleryPickAndLargeImageRecompressed() throws Exception {
        File small = new File(main.getCacheDir(), "gallery.jpg"), large = new File(main.getCacheDir(), "large.jpg");
        writePhoto(small);
        Bitmap noise = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        java.util.Random random = new java.util.Random(7);
        for (int y = 0; y < 1200; y++) for (int x = 0; x < 1600; x++) noise.setPixel(x, y, 0xff000000 | random.nextInt(0x1000000));
        try (FileOutputStream out = new FileOutputStream(large)) {
            noise.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(large.length() > 1048576);
        tap(main.findViewById(R.id.iv_police));
        RecyclerView subtypes = waitFor(R.id.rv_subtype);
        idleUntil(() -> subtypes.getChildCount() == 2, 5000);
        tap(subtypes.getChildAt(0).findViewById(R.id.ly_notification));
        ((EditText) waitFor(R.id.et_describe_incidence)).setText("Grafiti en la fachada");
        for (File picked : new File[]{small, large}) {
            tap(main.findViewById(R.id.ly_gallery));
            Intent gallery = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
            // Each gallery pick is answered with a file URI as the result data of the GET_CONTENT
            // intent.
            shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            shadowOf(Looper.getMainLooper()).idle();
        }

        tap(main.findViewById(R.id.btn_report));
        tap(waitFor(R.id.btn_accept));
        tap(dialogView(R.id.tv_accept));
        idleUntil(() -> !backend.emergencies.isEmpty(), 10000);
        JsonArray files = backend.emergencies.get(0).getAsJsonArray("files");
        assertEquals(2, files.size());
        byte[] first = Base64.getMimeDecoder().decode(files.get(0).getAsJsonObject().get("data").getAsString());
        // The small photo comes through at its original width of 64.
        assertEquals(64, BitmapFactory.decodeByteArray(first, 0, first.length).getWidth());
        byte[] second = Base64.getMimeDecoder().decode(files.get(1).getAsJsonObject().get("data").getAsString());
        // The large image must have been re-encoded down to at most 1 MiB and still decode as a
        // bitmap.
        assertTrue(second.length <= 1048576 && BitmapFactory.decodeByteArray(second, 0, second.length) != null);
    }

    /**
     * Consumes the next started intent, which must be an image capture. It writes a JPEG to the
     * EXTRA_OUTPUT path the app chose and returns RESULT_OK with no data, since the app reads the
     * file it asked for.
     */
    private void takePhoto() throws Exception {
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        writePhoto(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles 300 ms so a snackbar can appear, then counts only matches whose id is the snackbar's
     * text view, so other views with the same text are ignored.
     */
    private boolean snackbarShows(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.getId() == R.id.snackbar_text) return true;
        return false;
    }

    /**
     * Lets 900 ms of looper time pass before each click, then drains the queue so the click's
     * effects have run before the next step.
     */
    private void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an event whose down time and event time are the same instant, with no meta state, and
     * idles afterwards so the map handles it before the next event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array lets the lambda hand the found view out. The wait ends only when the
     * view exists and is shown, and the unchecked cast means a wrong target type fails at the
     * caller.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T waitFor(int id) {
        View[] found = new View[1];
        idleUntil(() -> (found[0] = main.findViewById(id)) != null && found[0].isShown(), 10000);
        return (T) found[0];
    }

    /** A view of the dialog fragment shown last. */
    private View dialogView(int id) {
        View[] found = new View[1];
        idleUntil(() -> {
            // Every fragment is scanned and each match overwrites the last, so the last matching
            // dialog fragment in the manager's list wins.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null)
                    found[0] = f.getView().findViewById(id);
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /**
     * Returns null when no dialog has been shown or the latest one is dismissed, so callers can
     * poll with it.
     */
    private static View latestDialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /**
     * A blank 64x48 bitmap saved as JPEG at quality 90; the width of 64 is what the gallery test
     * expects to survive upload.
     */
    private static void writePhoto(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
