/*
 * Robolectric tests drive the notifications inbox end to end against the test backend that
 * AppTestSupport runs in process. Each test seeds notification records into the backend's list,
 * logs in, taps the home bell and waits for the list to load before it acts. Shared helpers build
 * a notification, find the fragment in the main container and force the list to lay out so its
 * rows exist as child views. The tests cover filtering, opening each kind of notification, marking
 * one read, recreating the detail screen and the daily-push checkbox, including its failures with
 * no push app id and with the backend stopped. setUp takes the user and backend that
 * AppTestSupport.startWithUser prepares, and tearDown stops that backend.
 */
package com.fenvelin.concierge.ui.modules.notifications;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.dialogs.DelayedProgressDialog;
import com.fenvelin.concierge.backend.Backend;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.data.local.session.SessionManager;

/** The notifications inbox, reached from the home bell. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The live backend. The app's requests change its records in place, so a test can wait on a
     * flag such as leida of a JsonObject it seeded itself.
     */
    private Backend backend;
    /**
     * The user's backend record: its idCiudadano ties each seeded notification to the user, and
     * its pushDiaria flag is read back after the checkbox is clicked.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = AppTestSupport.startWithUser();
        backend = AppTestSupport.backend;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    /**
     * Seeds one unread notification before log-in so that the inbox's first load sees it. The id
     * is 900 plus the current list size: the first seeded gets 900, the second 901, the third 902.
     * These stay distinct because the list only grows. The description is the title plus "
     * (detalle)", which the detail assertions compare against.
     */
    private JsonObject notification(String title, String tipo, String tipoAlerta) {
        JsonObject n = new JsonObject();
        n.addProperty("id", 900 + backend.notifications.size());
        n.addProperty("idCiudadano", user.get("idCiudadano").getAsInt());
        n.addProperty("titulo", title);
        n.addProperty("descripcion", title + " (detalle)");
        n.addProperty("tipo", tipo);
        n.addProperty("tipoAlerta", tipoAlerta);
        n.addProperty("tipoAlertaId", "0");
        n.addProperty("fechaPush", "2026-12-17T10:00:00");
        // Starts unread so that a test can wait for opening it to flip this to true on the
        // backend.
        n.addProperty("leida", false);
        backend.notifications.add(n);
        return n;
    }

    /**
     * Null until a fragment has been added to R.id.container, which is why callers poll this with
     * idleUntil instead of reading it once.
     */
    private static Fragment top(FragmentActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The logged-in home, with the bell tapped: the inbox once its list has loaded. */
    private static NotificationsFragment openInbox(FragmentActivity a) {
        // The bell lives in the home fragment's view, so the click must wait until that view
        // exists.
        idleUntil(() -> top(a) != null && top(a).getView() != null, 10000);
        top(a).getView().findViewById(R.id.iv_notifications).performClick();
        // Waits for the inbox to replace home and create its view, which the cast and the callers'
        // findViewById calls rely on.
        idleUntil(() -> top(a) instanceof NotificationsFragment && top(a).getView() != null, 10000);
        return (NotificationsFragment) top(a);
    }

    /**
     * Measures and lays out the list at a fixed 720 by 1280 so that the RecyclerView binds the
     * rows that fit as child views, then matches each row's tv_title exactly. A row laid out
     * beyond that height is not a child and would not be found. A missing title fails the test
     * with an AssertionError that names it.
     */
    private static View row(RecyclerView rv, String title) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (((TextView) v.findViewById(R.id.tv_title)).getText().toString().equals(title)) return v;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void inboxListsFiltersOpensEachKindMarksReadAndSavesDailyPush() {
        // Three kinds are seeded: an AVISO, an SMS whose tipoAlerta holds a link, and a TRACKING
        // one that carries a ubicacion object. Each kind opens differently below.
        JsonObject alert = notification("Corte de agua", "AVISO", "ALERTA MASIVA");
        notification("Encuesta ciudadana", "SMS", "https://example.org/encuesta");
        JsonObject tracking = notification("Ana comparte su ubicación", "TRACKING", "ALERTA MASIVA");
        JsonObject where = new JsonObject();
        where.addProperty("latitud", 20.6);
        where.addProperty("longitud", -100.4);
        tracking.add("ubicacion", where);

        FragmentActivity a = (FragmentActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        NotificationsFragment inbox = openInbox(a);
        RecyclerView rv = inbox.getView().findViewById(R.id.rv_notifications);
        // Waiting for all three rows makes sure the first load is over before the filter is typed.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3, 10000);

        EditText filter = inbox.getView().findViewById(R.id.et_filter);
        // The upper-case text still leaves only the water-cut notification, so the filter ignores
        // case.
        filter.setText("AGUA");
        idleUntil(() -> rv.getAdapter().getItemCount() == 1, 5000);
        // Clearing the filter restores the full list of three.
        filter.setText("");
        idleUntil(() -> rv.getAdapter().getItemCount() == 3, 5000);

        // An AVISO opens NotificationsDetailFragment, which shows the description and hides the
        // reopen button, while the backend record is marked read.
        row(rv, "Corte de agua").performClick();
        idleUntil(() -> top(a) instanceof NotificationsDetailFragment && top(a).getView() != null, 5000);
        assertEquals("Corte de agua (detalle)", ((TextView) top(a).getView().findViewById(R.id.tv_resume_desc)).getText().toString());
        assertFalse(top(a).getView().findViewById(R.id.btn_reopen).isShown());
        idleUntil(() -> alert.get("leida").getAsBoolean(), 5000);
        a.getSupportFragmentManager().popBackStackImmediate();

        // The SMS kind opens no fragment. Instead the click fires an ACTION_VIEW intent with the
        // link from tipoAlerta, which the activity's shadow records.
        row(rv, "Encuesta ciudadana").performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/encuesta", link.getDataString());
        // Runs the work the click queued on the main looper before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // A TRACKING notification opens WebViewFragment, and the wait holds until its card is
        // visible.
        row(rv, "Ana comparte su ubicación").performClick();
        idleUntil(() -> top(a) instanceof WebViewFragment && top(a).getView() != null
                && top(a).getView().findViewById(R.id.card).getVisibility() == View.VISIBLE, 5000);
        a.getSupportFragmentManager().popBackStackImmediate();

        // Checked means no daily push.
        CheckBox daily = top(a).getView().findViewById(R.id.cb_check);
        // It starts unchecked, which matches the backend's pushDiaria starting true, as the last
        // test asserts.
        assertFalse(daily.isChecked());
        daily.performClick();
        // Waiting on both values checks that the click saved false on the backend and also in the
        // local SessionManager profile.
        idleUntil(() -> !user.get("pushDiaria").getAsBoolean() && !new SessionManager(a).getProfile().getPushDiaria(), 5000);
    }

    @Test
    public void aRotatedDetailStillShowsTheNotification() {
        notification("Corte de agua", "AVISO", "ALERTA MASIVA");
        FragmentActivity a = (FragmentActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        RecyclerView rv = openInbox(a).getView().findViewById(R.id.rv_notifications);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1, 10000);
        row(rv, "Corte de agua").performClick();
        idleUntil(() -> top(a) instanceof NotificationsDetailFragment && top(a).getView() != null, 5000);

        // AppTestSupport.recreate returns the new activity instance, so from here on fragments are
        // looked up on rotated and not on a.
        FragmentActivity rotated = (FragmentActivity) AppTestSupport.recreate(a);
        idleUntil(() -> top(rotated) instanceof NotificationsDetailFragment && top(rotated).getView() != null, 5000);
        assertEquals("Corte de agua (detalle)", ((TextView) top(rotated).getView().findViewById(R.id.tv_resume_desc)).getText().toString());
    }

    @Test
    public void dailyPushIsNotSavedWithoutAPushIdNorOffline() throws Exception {
        FragmentActivity a = (FragmentActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        NotificationsFragment inbox = openInbox(a);
        // With nothing seeded the empty layout shows, and waiting for it means the load has
        // finished before the checkbox is used.
        idleUntil(() -> inbox.getView().findViewById(R.id.ly_notification_empty).isShown(), 10000);
        CheckBox daily = inbox.getView().findViewById(R.id.cb_check);
        View screen = a.getWindow().getDecorView();

        // With no OneSignal app id the click fails: the sorry message shows, the backend flag
        // stays true, and no DelayedProgressDialog is left in the inbox's child fragments.
        OneSignal.setAppId(null);
        daily.performClick();
        idleUntil(() -> AppTestSupport.shows(screen, a.getString(R.string.sorry_try_later)), 5000);
        assertTrue(user.get("pushDiaria").getAsBoolean());
        assertNull(inbox.getChildFragmentManager().findFragmentByTag(DelayedProgressDialog.TAG));

        // Restores the app id and stops the backend so that the next click reaches the backend and
        // fails there. Waiting for the earlier message to go keeps the next shows() check from
        // matching it.
        OneSignal.setAppId(a.getString(R.string.ONESIGNAL_APP_ID));
        AppTestSupport.stopBackend();
        idleUntil(() -> !AppTestSupport.shows(screen, a.getString(R.string.sorry_try_later)), 10000);
        // Offline, the click shows the no-connection message and leaves the box unchecked.
        daily.performClick();
        idleUntil(() -> AppTestSupport.shows(screen, a.getString(R.string.all_there_is_not_internet_connection)), 10000);
        assertFalse(daily.isChecked());
    }
}
