/*
 * Robolectric tests of the home screen: the panic image and its outcomes, the tiles that open
 * other screens, the menu flags from the saved remote configuration, and the unread badge. The
 * home helper sets a location before logging in and returns the shown HomeFragment, and press
 * holds the panic image for a chosen time through two touch events. Backend state is seeded by
 * hand before or after the screen opens. In these tests 20.59, -100.39 lets the alert through,
 * while 19.43, -99.13 ends in the out-of-range dialog.
 */
package com.fenvelin.concierge.ui.modules.home;

import static com.fenvelin.concierge.AppTestSupport.backend;
import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.dialogs.OutOfRangeDialog;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.concierge.ui.modules.autodiagnosis.FormSelectorActivity;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.ui.modules.contacts.ContactsFragment;
import com.fenvelin.concierge.ui.modules.help.HelpFragment;
import com.fenvelin.concierge.ui.modules.incidence.ListRequestsFragment;
import com.fenvelin.concierge.ui.modules.incidence.SubEmergencyFragment;
import com.fenvelin.concierge.ui.modules.notifications.NotificationsFragment;
import com.fenvelin.concierge.ui.modules.panicButton.ButtonsSectionFragment;
import com.fenvelin.concierge.ui.modules.phoneContact.PhoneContactFragment;
import com.fenvelin.concierge.ui.modules.register.editAccount.ProfileFragment;
import com.fenvelin.concierge.ui.modules.safeNeighborhood.SafeNeighborhoodFragment;

import app.core.data.local.session.SessionManager;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Silent panic alert from the home screen, its error paths and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Mobile phone set on the seeded open chat, the same number that ChatTest gives to the chats
     * of the logged-in user.
     */
    private static final String PHONE = "4421234567";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startWithUser(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    private HomeFragment home(double latitude, double longitude) {
        // The location must be set before logIn so the home screen starts with it.
        AppTestSupport.setLocation(latitude, longitude);
        return home((MainActivity) AppTestSupport.logIn("ana@example.com", "Secreta1"));
    }

    /**
     * Used for an activity that already exists, such as a recreated or freshly built one.
     */
    private static HomeFragment home(MainActivity main) {
        return AppTestSupport.shown(main, HomeFragment.class);
    }

    /** Presses the panic image for the given time, as a finger would. */
    private static void press(View panic, long millis) {
        // Both events share one down time, and the up event's time is down plus millis, so the
        // hold length is carried in the events without advancing the clock: 3200 ms triggers the
        // alert, 1000 ms only shows the hint.
        long down = SystemClock.uptimeMillis();
        panic.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 80, 80, 0));
        panic.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 80, 80, 0));
    }

    @Test
    public void longPressSendsSilentAlertClosesOpenChatAndSendsLocation() {
        HomeFragment home = home(20.59, -100.39);
        JsonObject openChat = new JsonObject();
        openChat.addProperty("sessionChatId", "77");
        openChat.addProperty("telefonoMovil", PHONE);
        openChat.addProperty("finalizado", false);
        openChat.add("mensajes", new JsonArray());
        // The add holds the backend's monitor, so it is ordered with any code that touches the
        // chats under that same lock.
        synchronized (backend) {
            backend.chats.add(openChat);
        }

        press(home.getView().findViewById(R.id.iv_panic), 3200);
        // another dialog may show on the way: wait for the one that ends the alert
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && AppTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.we_will_call_you)), 20000);

        JsonObject emergency = backend.emergencies.get(0);
        assertEquals("BOTON", emergency.get("codigoEmergencia").getAsString());
        assertEquals("ALERTA SILENCIOSA MOVIL", emergency.get("mensaje").getAsString());
        assertEquals(1, emergency.get("idTipoAlerta").getAsInt());
        // The open chat seeded above is closed by the alert.
        assertTrue(openChat.get("finalizado").getAsBoolean());
        // The alert then opens a second chat whose first message carries the new emergency's
        // folio.
        JsonObject location = backend.chats.get(1).getAsJsonArray("mensajes").get(0).getAsJsonObject();
        assertEquals(emergency.get("folio").getAsString(), location.get("emergenciaId").getAsString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.we_will_call_you), message.getText().toString());
    }

    @Test
    public void theLocationIsStillFollowedAfterAPause() {
        MainActivity main = (MainActivity) home(20.59, -100.39).getActivity();
        // The activity's controller is read from its shadow by reflection, so the same activity
        // can be paused and resumed.
        org.robolectric.android.controller.ActivityController<?> controller = org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the screen's own request for updates, removed by the pause, is back
        java.util.Map<?, ?> requests = org.robolectric.util.ReflectionHelpers.getField(com.google.android.gms.location.LocationServices.FusedLocationApi, "registrations");
        assertTrue(requests.containsKey(main));
    }

    @Test
    public void shortPressOnlyShowsTheHint() {
        HomeFragment home = home(20.59, -100.39);

        // A 1000 ms hold is too short: only a toast hint shows, and no emergency is created.
        press(home.getView().findViewById(R.id.iv_panic), 1000);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);

        assertEquals(home.getString(R.string.footer_you_need_long_press), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.emergencies.isEmpty());
    }

    @Test
    public void outsideCoverageShowsTheOutOfRangeDialog() {
        HomeFragment home = home(19.43, -99.13);

        press(home.getView().findViewById(R.id.iv_panic), 3200);
        // The out-of-range dialog is a child fragment of the home screen tagged dialog, and no
        // emergency is created.
        idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("dialog") instanceof OutOfRangeDialog, 20000);

        assertTrue(backend.emergencies.isEmpty());
        String zone = ((TextView) home.getChildFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tv_zone)).getText().toString();
        // a rotation shows it again, with its zone
        HomeFragment rotated = home((MainActivity) AppTestSupport.recreate(home.getActivity()));
        idleUntil(() -> rotated.getChildFragmentManager().findFragmentByTag("dialog") instanceof OutOfRangeDialog, 5000);
        assertEquals(zone, ((TextView) rotated.getChildFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.tv_zone)).getText().toString());
    }

    @Test
    public void disabledUserIsLoggedOut() {
        HomeFragment home = home(20.59, -100.39);
        // The user is marked inactive after login, so the check made by the panic press ends in
        // logout.
        backend.user("ana@example.com").addProperty("activo", false);

        press(home.getView().findViewById(R.id.iv_panic), 3200);
        idleUntil(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null, 20000);

        // Logout starts the splash screen, clears the session, and sends no emergency.
        assertEquals(SplashActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new SessionManager(home.getContext()).isLoggedIn());
        assertTrue(backend.emergencies.isEmpty());
    }

    @Test
    public void tilesAndBarsOpenTheirScreens() {
        HomeFragment home = home(20.59, -100.39);
        MainActivity main = (MainActivity) home.getActivity();
        // Pairs of tile id and the fragment class that tile must show.
        Object[][] targets = {{R.id.iv_button, ButtonsSectionFragment.class}, {R.id.iv_chat, HistoricChatFragment.class},
                {R.id.iv_notifications, NotificationsFragment.class}, {R.id.iv_profile, ProfileFragment.class},
                {R.id.iv_home, SafeNeighborhoodFragment.class}, {R.id.iv_contacts, ContactsFragment.class},
                {R.id.iv_call, PhoneContactFragment.class}, {R.id.iv_help, HelpFragment.class},
                {R.id.iv_police, SubEmergencyFragment.class}, {R.id.iv_serviciosmunicipales, ListRequestsFragment.class}};
        for (Object[] target : targets) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the tiles' 800 ms debounce
            home.getView().findViewById((Integer) target[0]).performClick();
            idleUntil(() -> ((Class<?>) target[1]).isInstance(main.getCurrentFragment()), 10000);
            // Back must return to home, with no current fragment and the home view still present,
            // before the next tile is tried.
            main.onBackPressed();
            idleUntil(() -> main.getCurrentFragment() == null && home.getView() != null, 5000);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The self-diagnosis tile starts a separate activity instead of showing a fragment.
        home.getView().findViewById(R.id.iv_autodiagnosis).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);

        assertEquals(FormSelectorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuFlagsHideWhatTheyName() {
        SessionManager session = new SessionManager(home(20.59, -100.39).getContext());
        // The saved remote configuration is round-tripped through Gson as a JSON tree so single
        // menu flags can be changed and saved back.
        JsonObject config = new Gson().toJsonTree(session.getRemoteConfig()).getAsJsonObject();
        JsonObject menu = config.getAsJsonObject("menu");
        for (String flag : new String[]{"botonFisicoDisponible", "botonPersonalDisponible", "chatDisponible", "notificacionesDisponible",
                "cuestionariosDisponibles", "vecindarioDisponible", "directorioDisponible", "ayudaDisponible"}) {
            menu.addProperty(flag, false);
        }
        // Together with numContactos 0, these eight flags must hide the eight tiles checked below;
        // the test does not pair each flag with its tile.
        menu.addProperty("numContactos", 0);
        session.saveRemoteConfig(config.toString());

        // A freshly built MainActivity reads the configuration that was just saved.
        View view = home(Robolectric.buildActivity(MainActivity.class).setup().get()).getView();

        for (int id : new int[]{R.id.iv_button, R.id.iv_chat, R.id.iv_notifications, R.id.iv_contacts, R.id.iv_autodiagnosis,
                R.id.iv_home, R.id.iv_call, R.id.iv_help}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
        // The panic image stays visible whatever the flags say.
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_panic).getVisibility());
    }

    @Test
    public void badgeCountsUnreadNotifications() {
        int id = backend.user("ana@example.com").get("idCiudadano").getAsInt();
        // Three notifications for this user, two unread, so the badge must read 2.
        for (boolean read : new boolean[]{false, false, true}) {
            JsonObject n = new JsonObject();
            n.addProperty("idCiudadano", id);
            n.addProperty("leida", read);
            backend.notifications.add(n);
        }
        HomeFragment home = home(20.59, -100.39);
        TextView counter = home.getView().findViewById(R.id.tv_counter);

        idleUntil(() -> counter.getVisibility() == View.VISIBLE, 10000);

        assertEquals("2", counter.getText().toString());
    }
}
