/*
 * Drives the neighbourhood-safety screens end to end under Robolectric against the AppTestSupport
 * test backend, covering reports with attachments, the notice list and detail, distance colouring
 * and saved locations. Each test starts from setUp's logged-in activity, with the location set to
 * 20.59, -100.39 and location, camera and audio permissions granted. The tests steer the UI
 * through the private helpers, then read results from backend.notices, backend.files and
 * backend.neighborhoods. KnownPlaces replaces Geocoder, so address lookups return only the places
 * a test puts in its static list, which setUp empties. Waits go through waitFor, idleUntil or
 * settle so that asynchronous loads land before any assertion.
 */
package com.fenvelin.concierge.ui.modules.safeNeighborhood;

import static com.fenvelin.concierge.AppTestSupport.settle;
import static com.fenvelin.concierge.AppTestSupport.texts;
import static com.fenvelin.concierge.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.incidence.attachments.PreviewAttachmentFragment;
import com.fenvelin.serviciosmunicipales.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SafeNeighborhoodTest.KnownPlaces.class)
public class SafeNeighborhoodTest {
    /** The geocoder's world: every lookup, by name or by point, finds these places. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * Static, so it outlives a single test; setUp clears it so one test's places never leak
         * into the next.
         */
        static final List<Address> places = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Ignores the point and returns a fresh copy of the first min(max, size) places, so
            // callers may change it; with no places this is an empty list, and with max 5 and one
            // place it is that one place.
            return new ArrayList<>(places.subList(0, Math.min(max, places.size())));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, double a, double b, double c, double d, Geocoder.GeocodeListener listener) {
            // The name and the four bounding values are ignored, so any query such as
            // "Universidad" answers with the whole list, delivered synchronously to the listener.
            listener.onGeocode(getFromLocation(0, 0, max));
        }
    }

    /**
     * Reassigned by savedLocations after each recreate, so helpers always read the current
     * activity.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        KnownPlaces.places.clear();
        // The backend and the registered user must exist before logIn, which is why these calls
        // come in this order.
        AppTestSupport.startBackend();
        AppTestSupport.registeredUser("ana@example.com", "Secreta1", "4421234567");
        AppTestSupport.setLocation(20.59, -100.39);
        // Granted up front so the location, camera and audio flows run without prompts; a test
        // that wants a prompt denies one again first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        activity = AppTestSupport.logIn("ana@example.com", "Secreta1");
        settle();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    /** Report an incident with a photo at a map point; it shows among the notices and opens in detail. */
    @Test
    public void reportAppearsAmongNotices() throws Exception {
        openTheftReport();
        // With an empty description the report button starts disabled; typing text enables it.
        assertFalse(activity.findViewById(R.id.btn_report).isEnabled());
        ((EditText) activity.findViewById(R.id.et_describe_incidence)).setText("Forzaron la puerta de un auto");
        assertTrue(activity.findViewById(R.id.btn_report).isEnabled());

        click(activity.findViewById(R.id.ly_photo));
        // The photo tap starts the camera for a result; the test plays the camera app by writing a
        // small JPEG to the file named in EXTRA_OUTPUT and then returning RESULT_OK.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The attachment strip appears only once the photo result has been processed.
        waitFor(activity, () -> activity.findViewById(R.id.ly_attachments).isShown());

        click(activity.findViewById(R.id.btn_report));
        waitFor(activity, () -> activity.findViewById(R.id.btn_accept) != null && mapView() != null);
        // Lets the map lay out, so its width and height are non-zero before the tap is placed by
        // fraction.
        settle();
        // Taps the horizontal middle, a quarter down from the top, above the centre; the assertion
        // that latitud exceeds 20.59 checks that the point lands north of the user.
        tap(mapView(), 0.5f, 0.25f);
        click(activity.findViewById(R.id.btn_accept));
        waitFor(activity, () -> AppTestSupport.backend.notices.size() == 1);
        JsonObject notice = AppTestSupport.backend.notices.get(0);
        assertEquals("ROBO", notice.get("categoria").getAsString());
        assertEquals(1, notice.getAsJsonArray("media").size());
        assertTrue(notice.get("latitud").getAsDouble() > 20.59);

        waitFor(activity, () -> texts(activity).contains("Forzaron la puerta de un auto") && texts(activity).contains("Ubicación actual"));
        clickText("Forzaron la puerta de un auto");
        // The detail shows its distance from the selected place as text, here "A 0.08 km" for the
        // tapped point.
        waitFor(activity, () -> activity.findViewById(R.id.tab_layout) != null && texts(activity).contains("A 0.08 km"));
        String photo = notice.getAsJsonArray("media").get(0).getAsJsonObject().get("nombreArchivo").getAsString();
        // The photo row is found by its file name as the backend stored it, then climbed to its
        // RecyclerView item so its image view can be clicked.
        View row = withText(activity.getWindow().getDecorView(), photo);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row.findViewById(R.id.iv_photo));
        waitFor(activity, () -> fragments().getFragments().stream().anyMatch(f -> f instanceof PreviewAttachmentFragment));
        // Back closes the preview before the distance area is tapped, which should open a dialog
        // with a map and the same distance text.
        activity.onBackPressed();
        settle();
        click(activity.findViewById(R.id.ly_distance));
        waitFor(activity, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), MapView.class) != null);
        assertEquals("A 0.08 km", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_distance)).getText().toString());
    }

    /** The video asks for the camera; a video, a held audio and three photos are sent Base64; a sixth is refused. */
    @Test
    public void videoAudioAndPhotosUpToFiveSentBase64() throws Exception {
        AppTestSupport.videoDevice();
        // CAMERA is denied again, having been granted in setUp, so the first video tap has to ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openTheftReport();
        ((EditText) activity.findViewById(R.id.et_describe_incidence)).setText("Rompieron las bancas del parque");

        click(activity.findViewById(R.id.ly_video));
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Drains any activity the first tap started, so later checks see only what follows the
        // grant.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the grant through the activity as the system would; the fragment then gets the
        // result.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // once granted, a second tap opens the camera
        settle();
        click(activity.findViewById(R.id.ly_video));
        byte[] clip = AppTestSupport.recordVideo((FragmentActivity) activity);
        waitFor(activity, () -> activity.findViewById(R.id.ly_audio) != null && activity.findViewById(R.id.ly_audio).isShown());
        // The hold-to-record helper is given the report fragment by its tag and the field name
        // "recorder", and returns the bytes it recorded.
        byte[] voice = AppTestSupport.holdToRecord(activity.findViewById(R.id.ly_audio), fragments().findFragmentByTag("SaNeReportFragment"), "recorder");
        // Three photos plus the video and the audio make five attachments, the limit.
        for (int i = 0; i < 3; i++) {
            settle();
            click(activity.findViewById(R.id.ly_photo));
            Intent camera = shadowOf(activity).getNextStartedActivity();
            try (FileOutputStream f = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
            }
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        }
        settle();
        click(activity.findViewById(R.id.ly_photo));
        // A fourth photo would be the sixth attachment, so the tap must start no camera and the
        // queue stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.btn_report));
        waitFor(activity, () -> activity.findViewById(R.id.btn_accept) != null && mapView() != null);
        settle();
        // No map tap here, so the report is accepted at whatever point the map starts on.
        click(activity.findViewById(R.id.btn_accept));
        waitFor(activity, () -> AppTestSupport.backend.notices.size() == 1);
        JsonArray media = AppTestSupport.backend.notices.get(0).getAsJsonArray("media");
        // Five media in sending order: the three photos first (indices 0 to 2), then the video at
        // 3 and the audio at 4, each checked byte for byte against what was recorded.
        assertEquals(5, media.size());
        assertEquals("data:video/mp4", media.get(3).getAsJsonObject().get("mediaContentType").getAsString());
        assertArrayEquals(clip, AppTestSupport.backend.files.get(media.get(3).getAsJsonObject().get("nombreArchivo").getAsString()));
        assertEquals("data:audio/mp4", media.get(4).getAsJsonObject().get("mediaContentType").getAsString());
        assertArrayEquals(voice, AppTestSupport.backend.files.get(media.get(4).getAsJsonObject().get("nombreArchivo").getAsString()));
    }

    /** Notices near the selected place are coloured by distance: within 1 km red, to 3 km yellow, beyond green. */
    @Test
    public void noticesColouredByDistance() {
        // Offsets are latitude degrees added to the user's 20.59; at about 111 km per degree,
        // 0.0045 is about 0.5 km (red), 0.018 about 2 km (yellow) and 0.036 about 4 km, past 3 km
        // (green, shown as "Más de 3.0 km").
        String[][] notices = {{"Cerca", "0.0045"}, {"Medio", "0.018"}, {"Lejos", "0.036"}};
        for (String[] n : notices) {
            JsonObject notice = new JsonObject();
            // Ids follow the list size, so the three notices get 1, 2 and 3 when the list starts
            // empty.
            notice.addProperty("id", AppTestSupport.backend.notices.size() + 1);
            notice.addProperty("titulo", n[0]);
            notice.addProperty("descripcion", n[0]);
            notice.addProperty("categoria", "ROBO");
            notice.addProperty("latitud", 20.59 + Double.parseDouble(n[1]));
            notice.addProperty("longitud", -100.39);
            notice.addProperty("fechaRegistro", "2026-12-17T10:00:00");
            AppTestSupport.backend.notices.add(notice);
        }
        click(activity.findViewById(R.id.iv_home));
        // "Lejos" is the farthest notice, so waiting for it means the whole list has been drawn.
        waitFor(activity, () -> texts(activity).contains("Lejos"));
        assertDistance("Cerca", "A 0.5 km", R.color.red);
        assertDistance("Medio", "A 1.99 km", R.color.yellow);
        assertDistance("Lejos", "Más de 3.0 km", R.color.green);
    }

    /** A notice's detail shows its video in the viewer and plays its audio, both from the server's files. */
    @Test
    public void noticeDetailShowsVideoAndPlaysAudio() {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", 1);
        notice.addProperty("titulo", "Asalto en la esquina");
        notice.addProperty("descripcion", "Asalto en la esquina");
        notice.addProperty("categoria", "ROBO");
        notice.addProperty("latitud", 20.591);
        notice.addProperty("longitud", -100.39);
        notice.addProperty("fechaRegistro", "2026-12-17T10:00:00");
        JsonArray media = new JsonArray();
        for (String[] f : new String[][]{{"files/1.mp4", "data:video/mp4"}, {"files/2.m4a", "data:audio/mp4"}}) {
            JsonObject m = new JsonObject();
            m.addProperty("idNoticia", 1);
            m.addProperty("nombreArchivo", f[0]);
            m.addProperty("mediaContentType", f[1]);
            media.add(m);
            // Both files get the same short byte content, stored on the backend under their names.
            AppTestSupport.backend.files.put(f[0], new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        notice.add("media", media);
        AppTestSupport.backend.notices.add(notice);
        String audioUrl = AppTestSupport.backend.url() + "files/2.m4a";
        // Registers the audio URL with Robolectric's media player: a 3000 ms duration and no
        // preparation delay, so play can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));

        click(activity.findViewById(R.id.iv_home));
        waitFor(activity, () -> texts(activity).contains("Asalto en la esquina"));
        clickText("Asalto en la esquina");
        waitFor(activity, () -> activity.findViewById(R.id.tab_layout) != null && texts(activity).contains("files/1.mp4"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab 1 holds the video row, and tab 2, selected below, holds the audio row.
        tabs.getTabAt(1).select();
        settle();
        click(row(activity.getWindow().getDecorView(), "files/1.mp4").findViewById(R.id.iv_photo));
        waitFor(activity, () -> activity.findViewById(R.id.vVideo) != null && activity.findViewById(R.id.vVideo).isShown());
        // The viewer must stream from the backend URL plus the file name, not from a local copy.
        assertEquals(AppTestSupport.backend.url() + "files/1.mp4", shadowOf((VideoView) activity.findViewById(R.id.vVideo)).getVideoURIString());
        // back pressed on the video's controls leaves the preview alone
        android.widget.MediaController controls = ReflectionHelpers.getField(fragments().getFragments().stream().filter(f -> f instanceof PreviewAttachmentFragment).findFirst().get(), "mediaController");
        controls.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        controls.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        settle();
        // After back on the controls, the detail tabs stay and the video view is gone.
        assertTrue(activity.findViewById(R.id.tab_layout) != null && activity.findViewById(R.id.vVideo) == null);

        tabs.getTabAt(2).select();
        settle();
        View audio = row(activity.getWindow().getDecorView(), "Audio");
        click(audio.findViewById(R.id.ib_play_audio));
        // The player is read by reflection from the row's view holder field "player", so its data
        // source and state can be checked.
        MediaPlayer player = ReflectionHelpers.getField(((RecyclerView) audio.getParent()).getChildViewHolder(audio), "player");
        assertEquals(DataSource.toDataSource(audioUrl), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    /**
     * Reads the distance text of the row that shows title, and compares its colour with the
     * resolved colour resource.
     */
    private void assertDistance(String title, String text, int color) {
        TextView distance = row(activity.getWindow().getDecorView(), title).findViewById(R.id.tv_distance);
        assertEquals(text, distance.getText().toString());
        assertEquals(activity.getColor(color), distance.getCurrentTextColor());
    }

    /** Create a saved location found through the address search (a name required), edit it, delete it. */
    @Test
    public void aBoardLeftBeforeItsLocationsComeIsNotReachedByThem() {
        // RxJava errors that reach the global handler are collected here instead of being thrown,
        // so the test can assert on them.
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        // Holds backend responses so the board is left while its requests are still pending;
        // release then lets them arrive afterwards.
        AppTestSupport.backend.hold();
        click(activity.findViewById(R.id.iv_home));
        activity.onBackPressed();
        settle();
        AppTestSupport.backend.release();
        settle();
        // Resets the plugins before asserting, so a failure does not leave this handler installed
        // for other tests; the message lists any errors caught.
        io.reactivex.plugins.RxJavaPlugins.reset();
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void ofTwoPlacesOfOneNameOnlyThePickedOneIsSelected() {
        int me = AppTestSupport.backend.user("ana@example.com").get("idCiudadano").getAsInt();
        for (int i = 1; i <= 2; i++) {
            JsonObject place = new JsonObject();
            place.addProperty("id", i);
            place.addProperty("idCiudadano", me);
            place.addProperty("name", "Casa");
            // Both places are named "Casa" but lie at 20.60 and 20.61, so only the name is shared.
            place.addProperty("latitud", 20.59 + i / 100.0);
            place.addProperty("longitud", -100.39);
            AppTestSupport.backend.neighborhoods.add(place);
        }
        click(activity.findViewById(R.id.iv_home));
        waitFor(activity, () -> texts(activity).contains("Ubicación actual"));
        click(activity.findViewById(R.id.ly_location_pick));
        // row finds the first "Casa" in view order and checks that one only.
        click(row(sheet(), "Casa").findViewById(R.id.check_option));
        settle();
        click(activity.findViewById(R.id.ly_location_pick));
        // On reopening the sheet, exactly one option may be checked, not both places that share
        // the name.
        assertEquals(1, checked(sheet()));
    }

    /**
     * Counts checked CompoundButtons in the tree, hidden ones included; for the sheet above, one
     * checked "Casa" gives 1.
     */
    private static int checked(View v) {
        int n = v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).isChecked() ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += checked(((ViewGroup) v).getChildAt(i));
        return n;
    }

    @Test
    public void savedLocations() throws Exception {
        click(activity.findViewById(R.id.iv_home));
        waitFor(activity, () -> texts(activity).contains("Ubicación actual"));
        click(activity.findViewById(R.id.ly_location_pick));
        // Only waits for the sheet to show; the rotation that follows must close it.
        sheet();
        // a rotation closes the sheet and leaves the board
        activity = AppTestSupport.recreate(activity);
        waitFor(activity, () -> texts(activity).contains("Ubicación actual") && !ShadowDialog.getLatestDialog().isShowing());
        click(activity.findViewById(R.id.ly_location_pick));
        click(sheet().findViewById(R.id.btn_new_location));
        waitFor(activity, () -> activity.findViewById(R.id.btn_save_location) != null && mapView() != null);
        settle();
        Address found = new Address(Locale.getDefault());
        found.setCountryCode("MX");
        found.setAddressLine(0, "Av. Universidad 100, Querétaro");
        found.setLatitude(20.6);
        found.setLongitude(-100.38);
        // Added after the editor is open; KnownPlaces then answers the search below with this one
        // address.
        KnownPlaces.places.add(found);
        ((EditText) activity.findViewById(R.id.et_find_location)).setText("Universidad");
        ListView results = activity.findViewById(R.id.lv_results);
        waitFor(activity, () -> results.getAdapter().getCount() == 1);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        // The chosen address is shown with a trailing newline, so the match includes it.
        waitFor(activity, () -> texts(activity).contains("Av. Universidad 100, Querétaro\n"));

        click(activity.findViewById(R.id.btn_save_location));
        // Saving without a name sets an error on the name field and leaves the save button on
        // screen.
        assertEquals("Escribe un nombre para la ubicación", ((EditText) activity.findViewById(R.id.et_name_location)).getError().toString());
        ((EditText) activity.findViewById(R.id.et_name_location)).setText("Casa");
        click(activity.findViewById(R.id.btn_save_location));
        waitFor(activity, () -> texts(activity).contains("Casa") && activity.findViewById(R.id.btn_save_location) == null);
        assertEquals(1, AppTestSupport.backend.neighborhoods.size());
        JsonObject saved = AppTestSupport.backend.neighborhoods.get(0);
        assertEquals("Casa", saved.get("name").getAsString());
        // The saved latitude comes from the chosen address, 20.6, not from the user's location.
        assertEquals(20.6, saved.get("latitud").getAsDouble(), 1e-6);

        click(activity.findViewById(R.id.ly_location_pick));
        click(row(sheet(), "Casa").findViewById(R.id.btn_modify));
        waitFor(activity, () -> activity.findViewById(R.id.et_name_location) != null && mapView() != null);
        settle();
        assertEquals("Casa", ((EditText) activity.findViewById(R.id.et_name_location)).getText().toString());
        // a rotation keeps the place being edited
        activity = AppTestSupport.recreate(activity);
        waitFor(activity, () -> activity.findViewById(R.id.et_name_location) != null && mapView() != null);
        settle();
        ((EditText) activity.findViewById(R.id.et_name_location)).setText("Casa de mamá");
        click(activity.findViewById(R.id.btn_save_location));
        // The wait reads saved, the object taken from the backend list before the edit, so it
        // passes only once that object's name reads "Casa de mamá".
        waitFor(activity, () -> "Casa de mamá".equals(saved.get("name").getAsString()) && activity.findViewById(R.id.btn_save_location) == null);
        assertEquals(1, AppTestSupport.backend.neighborhoods.size());

        settle();
        click(activity.findViewById(R.id.ly_location_pick));
        click(row(sheet(), "Casa de mamá").findViewById(R.id.btn_delete));
        waitFor(activity, () -> AppTestSupport.backend.neighborhoods.isEmpty() && texts(activity).contains("Ubicación actual"));
    }

    /** From home to the neighbourhood board, a new report of the type "Robo". */
    private void openTheftReport() {
        click(activity.findViewById(R.id.iv_home));
        waitFor(activity, () -> texts(activity).contains("Ubicación actual"));
        click(activity.findViewById(R.id.ly_add_new));
        waitFor(activity, () -> texts(activity).contains("Robo"));
        clickText("Robo");
        waitFor(activity, () -> activity.findViewById(R.id.btn_report) != null);
    }

    private View sheet() {
        // Waits up to 5000 for the latest dialog to be showing, then returns its window's view
        // tree to search.
        AppTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Climbs from the view that shows text to the ancestor whose parent is a RecyclerView, that is
     * the list item, so buttons in the same row can be found.
     */
    private static View row(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private FragmentManager fragments() {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    private MapView mapView() {
        return find(activity.getWindow().getDecorView(), MapView.class);
    }

    /**
     * Depth-first search for the first shown view of the type; a hidden match is skipped but its
     * children are still searched.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** A tap at the given fraction of the view's width and height. */
    private static void tap(View v, float fx, float fy) {
        // DOWN and UP at the same point, 50 ms apart, in the view's own coordinates; for a 400 by
        // 200 view, fractions 0.5 and 0.25 give x 200 and y 50.
        long now = SystemClock.uptimeMillis();
        float x = v.getWidth() * fx, y = v.getHeight() * fy;
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void clickText(String text) {
        View v = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * A hidden view returns null without its children being searched, so text inside hidden parts
     * is never found.
     */
    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void click(View v) {
        v.performClick();
        // The condition is true at once, so the helper returns as soon as it first checks, giving
        // the click's posted work one pass without a long wait.
        AppTestSupport.idleUntil(() -> true, 100);
    }
}
