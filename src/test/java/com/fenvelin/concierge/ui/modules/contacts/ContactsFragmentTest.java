/*
 * Robolectric tests of the trusted-contacts screen reached from the home screen, against the fake
 * backend and a fake phone book. PhoneBook is registered as the contacts provider, and pick
 * answers the app's ACTION_PICK with a phone Uri whose last segment is a 1-based row index into
 * PhoneBook.rows. The app looks the picked contact up in that provider, and the tests check the
 * backend's contacts and notifications together with the numbers shown in the list. The static
 * rows are cleared in every setUp, and assertNotPicking drains the queue of started-for-result
 * intents so a later pick reads its own intent.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import static com.fenvelin.concierge.AppTestSupport.settle;
import static com.fenvelin.concierge.AppTestSupport.texts;
import static com.fenvelin.concierge.AppTestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    /** The phone book: phone rows by id, each {name, number}. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Static, so the test and the provider instance that Robolectric creates see the same
         * rows; row i answers to id i + 1.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Projection, selection and sort order are ignored; the columns are always id, display
         * name and number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The id comes from the first selection argument when there is one, otherwise from the
            // Uri's last path segment.
            String id = args != null ? args[0] : uri.getLastPathSegment();
            for (int i = 0; i < rows.size(); i++) {
                // A lookup by selection argument skips rows without a number, so a contact with a
                // null number such as Sin número yields an empty cursor there; a lookup by Uri
                // still returns that row with a null number.
                if (String.valueOf(i + 1).equals(id) && (args == null || rows.get(i)[1] != null))
                    c.addRow(new Object[]{i + 1, rows.get(i)[0], rows.get(i)[1]});
            }
            return c;
        }

        /**
         * The provider is read-only: writes change nothing and report no changed rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }


    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // READ_CONTACTS is granted up front; addAndAlertChecks denies it again inside its own
        // test.
        AppTestSupport.startWithUser(Manifest.permission.READ_CONTACTS);
        PhoneBook.rows.clear();
        // Rows are cleared before the provider is registered, so rows left by an earlier test
        // cannot reach this one.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        activity = (MainActivity) AppTestSupport.logIn("ana@example.com", "Secreta1");
        settle();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    /** Add two contacts from the phone book, invite the unregistered one, alert them, delete one by swipe. */
    @Test
    public void trustedContacts() throws Exception {
        // Beto gets an account with the same ten digits as his phone-book number, so only Luis
        // lacks an account.
        AppTestSupport.registeredUser("beto@example.com", "Secreta1", "4429990000");
        // Luis's formatted number must show as 4425550101: the punctuation and the +52 prefix are
        // gone, leaving ten digits.
        PhoneBook.rows.add(new String[]{"Luis", "+52 (442) 555-0101"});
        PhoneBook.rows.add(new String[]{"Beto", "442 999 0000"});
        click(activity.findViewById(R.id.iv_contacts));
        pick(1);
        waitFor(activity, () -> texts(activity).contains("4425550101"));
        pick(2);
        waitFor(activity, () -> texts(activity).contains("4429990000"));
        assertEquals(2, AppTestSupport.backend.contacts.size());

        // Luis has no account: his status icon offers an invitation.
        click(row("4425550101").findViewById(R.id.iv_status));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_send_invitation));
        // Luis was added first, so he is contacts.get(0) on the backend.
        waitFor(activity, () -> AppTestSupport.backend.contacts.get(0).has("invitado"));
        sentAndReloaded();

        click(activity.findViewById(R.id.iv_send_alert));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept));
        // The alert reaches the backend as notifications whose title starts with Alerta de Ana.
        waitFor(activity, () -> AppTestSupport.backend.notifications.stream().anyMatch(n -> n.get("titulo").getAsString().startsWith("Alerta de Ana")));
        sentAndReloaded();

        RecyclerView list = activity.findViewById(R.id.rvContacts);
        // ItemTouchHelper's private mCallback is read by reflection, so that a left swipe on
        // Luis's row can be fired straight at the callback.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0)))
                .onSwiped(list.getChildViewHolder(row("4425550101")), ItemTouchHelper.LEFT);
        // The delete confirmation names the swiped contact before anything is removed.
        assertEquals("Luis", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_contact)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept));
        waitFor(activity, () -> AppTestSupport.backend.contacts.size() == 1 && !texts(activity).contains("4425550101"));
        assertTrue(texts(activity).contains("4429990000"));
    }

    /** An alert needs a contact; a pick needs permission, a number and ten digits. */
    @Test
    public void addAndAlertChecks() throws Exception {
        // Permission is denied before the screen opens, so the add button has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        click(activity.findViewById(R.id.iv_contacts));
        settle();
        click(activity.findViewById(R.id.iv_send_alert));
        // An alert with an empty list only shows a message; no notification is sent.
        waitFor(activity, () -> texts(activity).contains("Agrega al menos un contacto para enviar la alerta"));

        click(activity.findViewById(R.id.fab));
        // The add button asks for the permission with request code 2 and starts no pick.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotPicking();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Row 1 has no number and row 2 has only seven digits, so each pick ends in its own error
        // message.
        PhoneBook.rows.add(new String[]{"Sin número", null});
        PhoneBook.rows.add(new String[]{"Corto", "555-0101"});
        pick(1);
        waitFor(activity, () -> texts(activity).contains("El contacto seleccionado no tiene un número telefónico válido"));
        pick(2);
        waitFor(activity, () -> texts(activity).contains("El teléfono del contacto seleccionado es menor a 10 dígitos, seleccione otro"));
        // Neither rejected pick reaches the backend.
        assertTrue(AppTestSupport.backend.contacts.isEmpty());
    }

    /** With as many contacts as the remote config allows (5), the add button shows the limit. */
    @Test
    public void limitReached() throws Exception {
        int me = AppTestSupport.backend.user("ana@example.com").get("idCiudadano").getAsInt();
        // Five contacts with numbers 4420000000 to 4420000004, each ten digits, owned by the
        // logged-in user.
        for (int i = 0; i < 5; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("nombre", "C" + i);
            c.addProperty("telefono", "442000000" + i);
            c.addProperty("idCiudadano", me);
            AppTestSupport.backend.contacts.add(c);
        }
        click(activity.findViewById(R.id.iv_contacts));
        // The first seeded number appearing shows that the list has loaded before the add button
        // is tried.
        waitFor(activity, () -> texts(activity).contains("4420000000"));
        click(activity.findViewById(R.id.fab));
        waitFor(activity, () -> texts(activity).contains("Puedes agregar hasta 5 contactos"));
        assertNotPicking();
    }

    /** Taps the add button and answers the phone-book pick with phone row id. */
    private void pick(int id) {
        click(activity.findViewById(R.id.fab));
        // Takes the next started-for-result intent; a leftover intent queued earlier would be read
        // here instead, which is why assertNotPicking drains the queue.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The data Uri is Phone.CONTENT_URI with the row id appended, which PhoneBook reads back
        // as the last path segment.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(id))));
    }

    private void assertNotPicking() {
        ShadowActivity.IntentForResult next;
        // Empties the whole queue, so any ACTION_PICK started by the button fails the test.
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null)
            assertNotEquals(Intent.ACTION_PICK, next.intent.getAction());
    }

    private View row(String phone) {
        // Only rows currently laid out are searched, matched on the exact phone text.
        RecyclerView list = activity.findViewById(R.id.rvContacts);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (phone.equals(((TextView) row.findViewById(R.id.tvPhone)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + phone);
    }

    /** Waits for the app's answer to an alert ("sent"), then for the list that it reloads once that dialog closes. */
    private void sentAndReloaded() {
        // The invitation and the alert both answer with the invitation_sent text in a dialog.
        waitFor(activity, () -> AppTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.invitation_sent)));
        // After that dialog closes, the list reloads; Luis's number reappearing marks the reload
        // as done.
        waitFor(activity, () -> !ShadowDialog.getLatestDialog().isShowing() && texts(activity).contains("4425550101"));
    }

    private static void click(View v) {
        // Unlike the chat test's tap, no clock time passes before the click.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
