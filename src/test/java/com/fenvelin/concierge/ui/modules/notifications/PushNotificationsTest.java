/*
 * Robolectric tests follow a push through the OneSignal library: a received push must be kept for
 * display, and a tapped one must start SplashActivity as a new task, which then routes by the
 * push's tipo and by whether a user is logged in. tap() drives that chain: it opens the push,
 * checks the splash intent, builds the splash from it, waits for the splash to start its next
 * activity and returns that activity. setUp starts the backend and registers a user without
 * logging in, so each test chooses the login state, and tearDown stops the backend.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.chat.HistoricChatFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.login.LoginActivity;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.serviciosmunicipales.R;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A received push passes the app's extension; a tapped one opens the chats or the notifications through the splash. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    /**
     * The application's shadow records the splash intent that opening a push starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.registeredUser("ana@example.com", "Secreta1", "4421234567");
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    /** Taps a push with this data; returns the screen the splash it opens routes to. */
    private Activity tap(JSONObject data) {
        // OneSignal.open starts the splash from the application, so the intent is read from the
        // application's shadow and not from an activity's.
        OneSignal.open(data);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag must be set on the splash intent.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Polls up to 20 s until the splash queues its next activity. AppTestSupport.next then
        // returns that activity.
        idleUntil(() -> shadowOf(s).peekNextStartedActivity() != null, 20000);
        return AppTestSupport.next(s);
    }

    /**
     * The routed activity adds its fragment after it starts, so this waits for the container to
     * hold one.
     */
    private static Fragment top(Activity a) {
        idleUntil(() -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container) != null, 5000);
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void receivedPushIsShownAndTappedChatPushOpensTheChats() throws Exception {
        AppTestSupport.logIn("ana@example.com", "Secreta1");
        // Creates chat 7 with one message. The next line gives that chat the user's idCiudadano so
        // that it appears in the user's chat list.
        AppTestSupport.backend.pushChatMessage("7", "Una patrulla va en camino", false);
        AppTestSupport.backend.chats.get(0).add("idCiudadano", AppTestSupport.backend.user("ana@example.com").get("idCiudadano"));
        JSONObject chat = new JSONObject().put("tipo", "MENSAJE").put("idChat", "7");

        // receive returns non-null only when the push is kept for display, so this checks that the
        // chat push passes.
        assertNotNull(OneSignal.receive(app, chat));
        Activity main = tap(chat);
        assertTrue(main instanceof MainActivity);
        assertTrue(top(main) instanceof HistoricChatFragment);
        idleUntil(() -> AppTestSupport.shows(main.findViewById(R.id.rv_chats), "Una patrulla va en camino"), 10000);
    }

    @Test
    public void otherPushesOpenTheNotificationsOrTheLogInWhenLoggedOut() throws Exception {
        AppTestSupport.passSplash(); // the first run's language choice
        // Logged out, an ALERTA push ends at LoginActivity.
        assertTrue(tap(new JSONObject().put("tipo", "ALERTA")) instanceof LoginActivity);

        AppTestSupport.logIn("ana@example.com", "Secreta1");
        // Logged in, an ALERTA push and a push with no tipo at all both route to
        // NotificationsFragment.
        assertTrue(top(tap(new JSONObject().put("tipo", "ALERTA"))) instanceof NotificationsFragment);
        assertTrue(top(tap(new JSONObject())) instanceof NotificationsFragment);
    }
}
