/*
 * Tests the profile screen of a logged-in user against the test backend and a message broker.
 * setUp registers a user with a birth date and a location, logs in and waits for the profile's
 * personal-info row. The tests edit personal data, medical extras, address and language and check
 * what the backend and the local session then hold. They also read the about texts and drive
 * TrackingService through its start, its reports and its stop. Two tests recreate the activity and
 * reassign main, so the waits read the field each time instead of a captured activity.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.fenvelin.concierge.AppTestSupport;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.ui.dialogs.DelayedProgressDialog;
import com.fenvelin.concierge.ui.dialogs.SearchDialogFragment;
import com.fenvelin.concierge.utils.buttonbltht.TrackingService;
import com.fenvelin.serviciosmunicipales.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The profile screen of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Reassigned by AppTestSupport.recreate, so lambdas read the current activity through this
     * field.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        // The birth date is added to the backend record returned for the new user, so the profile
        // starts with a full date.
        AppTestSupport.registeredUser("ana@example.com", "Secreta1", "5512345678").addProperty("fechaNacimiento", "05/03/1990");
        AppTestSupport.setLocation(20.59, -100.39);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main = AppTestSupport.logIn("ana@example.com", "Secreta1");
        idleUntil(() -> main.findViewById(R.id.iv_profile) != null, 10000);
        main.findViewById(R.id.iv_profile).performClick();
        idleUntil(() -> main.findViewById(R.id.ly_personal_info) != null, 5000);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    @Test
    public void editedPersonalDataIsSavedAndShown() {
        assertTrue(((TextView) main.findViewById(R.id.tv_name)).getText().toString().startsWith("Ana López"));
        main.findViewById(R.id.ly_personal_info).performClick();
        idleUntil(() -> main.findViewById(R.id.etName) != null && main.findViewById(R.id.etName).isShown(), 5000);
        ((EditText) main.findViewById(R.id.etName)).setText("Ana María");
        ((EditText) main.findViewById(R.id.etSecondSurname)).setText("Ruiz");
        main.findViewById(R.id.btnContinue).performClick();
        // The wait ends when the edit form has gone and the profile has been rebuilt with the
        // saved name.
        idleUntil(() -> main.findViewById(R.id.etName) == null && main.findViewById(R.id.tv_name) != null, 10000);
        assertEquals("Ana María López Ruiz", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Ana María", AppTestSupport.backend.user("ana@example.com").get("nombre").getAsString());
    }

    @Test
    public void sharedLocationIsPublishedToTheBrokerUntilStopped() throws Exception {
        // The list fills as messages reach the topic, so it can be read while the service runs.
        List<String> published = AppTestSupport.brokerMessages("tracking/panic");

        main.findViewById(R.id.sw_share).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        // btn_20 chooses 20 minutes, and Accept records a TrackingService start.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_20).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TrackingService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the start, so the service is built from that intent, created
        // and sent its first start command as the system would.
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class, start).create().startCommand(0, 1);

        idleUntil(() -> !published.isEmpty(), 20000);
        // The first message sent to the broker carries the folio of the emergency that the service
        // created in the backend.
        String folio = AppTestSupport.backend.emergencies.get(0).get("folio").getAsString();
        assertTrue(published.get(0), published.get(0).contains(folio));
        assertEquals("BOTON_PANICO", AppTestSupport.backend.chats.get(0).getAsJsonArray("mensajes").get(0).getAsJsonObject().get("mensaje").getAsString());
        // the timed reports go on, and each fix of a device that moves is reported too
        idleUntil(() -> published.size() > 1, 20000);
        for (String lat : new String[]{"20.61", "20.63"}) {
            // Ten seconds of looper time pass before each move, and each new latitude must appear
            // in a message as "lat":value.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
            AppTestSupport.setLocation(Double.parseDouble(lat), -100.41);
            idleUntil(() -> published.stream().anyMatch(m -> m.contains("\"lat\":" + lat)), 20000);
        }
        // the 20 minutes chosen, not the configured 5, bound the sharing
        assertEquals(20 * 60 * 1000, (int) org.robolectric.util.ReflectionHelpers.getField(service.get(), "tiempoMaxDuracionMinutos"));

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first action of the first notification is the stop action, titled "Detener".
        Notification.Action stop = shadowOf(notifications).getAllNotifications().get(0).actions[0];
        assertEquals("Detener", stop.title.toString());
        // The stop action's saved intent is sent to the same service as start id 2, after which
        // the service has stopped itself.
        service.withIntent(shadowOf(stop.actionIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void choosingEnglishSavesTheLanguageAndRebuildsTheScreen() {
        main.findViewById(R.id.ly_usa).performClick();
        // The language is saved in the backend and the screen is rebuilt, so ly_usa is looked up
        // again and must show the selected background.
        idleUntil(() -> "en_us".equals(AppTestSupport.backend.user("ana@example.com").get("idioma").getAsString())
                && main.findViewById(R.id.ly_usa) != null
                && ((android.graphics.drawable.ColorDrawable) main.findViewById(R.id.ly_usa).getBackground()).getColor()
                   == main.getResources().getColor(R.color.gray_medium), 10000);
        // The local session keeps the same language as the backend.
        assertEquals("en_us", new app.core.data.local.session.SessionManager(main).getLanguage());
    }

    @Test
    public void aboutShowsTheVersionAndTheConfigTextsAndOpensReferences() {
        main.findViewById(R.id.tv_about).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_version) != null, 5000);
        // The version comes from the app, and the description from the remote config.
        assertEquals("V. 1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("Aplicación de seguridad ciudadana y servicios municipales.", ((TextView) main.findViewById(R.id.tv_desc_content)).getText().toString().trim());

        main.findViewById(R.id.ly_terms).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_text_detail) != null, 5000);
        assertTrue(((TextView) main.findViewById(R.id.tv_text_detail)).getText().toString().contains("Un reporte falso es un delito."));
        // Guards against a missing config value being joined into the text as the word "null".
        assertFalse(((TextView) main.findViewById(R.id.tv_text_detail)).getText().toString().contains("null"));
        main.findViewById(R.id.iv_back).performClick();
        idleUntil(() -> main.findViewById(R.id.ly_privacy) != null, 5000);
        main.findViewById(R.id.ly_privacy).performClick();
        idleUntil(() -> main.findViewById(R.id.tv_text_detail) != null, 5000);
        assertTrue(((TextView) main.findViewById(R.id.tv_text_detail)).getText().toString().startsWith("Tus datos se usan sólo para atender tus reportes."));
        assertFalse(((TextView) main.findViewById(R.id.tv_text_detail)).getText().toString().contains("null"));
        main.findViewById(R.id.iv_back).performClick();
        idleUntil(() -> main.findViewById(R.id.ly_references) != null && main.findViewById(R.id.tv_version) != null, 5000);

        main.findViewById(R.id.ly_references).performClick();
        // Waits until row 1 of the references list is bound before its own ly_references view is
        // clicked.
        idleUntil(() -> main.findViewById(R.id.rv_references) != null
                && ((RecyclerView) main.findViewById(R.id.rv_references)).findViewHolderForAdapterPosition(1) != null, 5000);
        ((RecyclerView) main.findViewById(R.id.rv_references)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_references).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a reference opens its link in a viewer through ACTION_VIEW.
        assertEquals("https://www.gob.mx/proteccion-civil", view.getDataString());
    }

    @Test
    public void medicalExtrasAreSavedAndAnEmptyAllergyIsRequired() {
        main.findViewById(R.id.ly_extra).performClick();
        idleUntil(() -> main.findViewById(R.id.btnAddAllergy) != null, 5000);
        // the limitations are listed by name, and the first is the default
        idleUntil(() -> "Auditiva".equals(((TextView) main.findViewById(R.id.atvNarrowCircumstances)).getText().toString()), 5000);
        // Adding with an empty field sets the required error and adds nothing.
        tap(R.id.btnAddAllergy);
        EditText allergies = main.findViewById(R.id.et_allergies);
        assertEquals(main.getString(R.string.required_field), String.valueOf(allergies.getError()));
        allergies.setText("Penicilina");
        tap(R.id.btnAddAllergy);
        ((EditText) main.findViewById(R.id.atvBloodtype)).setText("A+");
        tap(R.id.btnContinue);
        // The extras form closes after saving and the profile comes back.
        idleUntil(() -> main.findViewById(R.id.btnAddAllergy) == null && main.findViewById(R.id.ly_extra) != null, 10000);
        com.google.gson.JsonObject user = AppTestSupport.backend.user("ana@example.com");
        assertEquals("A+", user.get("tipoSanguineo").getAsString());
        // The whole allergies value is passed as the failure message, so a wrong result shows what
        // the backend stored.
        assertTrue(user.get("alergias").toString(), user.get("alergias").toString().contains("Penicilina"));
    }

    @Test
    public void addressChecksShowTheirMessages() {
        openAddress();
        // An empty address gives three refusals: the colonia message on screen, and errors on the
        // postal code and street layouts.
        tap(R.id.btnContinue);
        idleUntil(() -> shows(main.getWindow().getDecorView(), main.getString(R.string.register_select_suburb)), 5000);
        assertEquals(main.getString(R.string.login_enter_postalcode), String.valueOf(((TextInputLayout) main.findViewById(R.id.tiPostalCode)).getError()));
        assertEquals(main.getString(R.string.login_enter_street), String.valueOf(((TextInputLayout) main.findViewById(R.id.tiStreet)).getError()));
        ((EditText) main.findViewById(R.id.et_cp)).setText("760");
        tap(R.id.btnContinue);
        idleUntil(() -> main.getString(R.string.login_enter_valid_postcode).equals(String.valueOf(((TextInputLayout) main.findViewById(R.id.tiPostalCode)).getError())), 5000);
    }

    @Test
    public void editedAddressIsSavedAndKept() {
        openAddress();
        assertEquals("Querétaro", ((TextView) main.findViewById(R.id.et_estado)).getText().toString());
        tap(R.id.et_colonia);
        // Tapping the colonia field opens a dialog holding a ListView of colonias.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null, 5000);
        // a rotation closes the list, and the field opens it again
        main = AppTestSupport.recreate(main);
        addressLoaded();
        // After the rotation no SearchDialogFragment is left, so the list has to be opened again
        // from the field.
        assertFalse(((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SearchDialogFragment));
        tap(R.id.et_colonia);
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null, 5000);
        // Position 1 of the list is the colonia named Jurica.
        listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        assertEquals("Jurica", ((TextView) main.findViewById(R.id.et_colonia)).getText().toString());
        ((EditText) main.findViewById(R.id.et_cp)).setText("76100");
        ((EditText) main.findViewById(R.id.et_calle)).setText("Paseo Jurica 12");
        tap(R.id.btnContinue);
        idleUntil(() -> main.findViewById(R.id.et_cp) == null && main.findViewById(R.id.ly_address) != null, 10000);

        com.google.gson.JsonObject user = AppTestSupport.backend.user("ana@example.com");
        // Joining five fields into one string compares them in a single assertion; the colonia is
        // stored by id, 1402.
        assertEquals("Querétaro|1402|Jurica|76100|Paseo Jurica 12", user.get("municipio").getAsString() + "|" + user.get("colonia").getAsInt()
                + "|" + user.get("nombreColonia").getAsString() + "|" + user.get("cp").getAsString() + "|" + user.get("calle").getAsString());
        Profile stored = new app.core.data.local.session.SessionManager(main).getProfile();
        // The profile kept in the session has municipality id 14 and the new street.
        assertEquals(Integer.valueOf(14), stored.getIdMunicipio());
        assertEquals("Paseo Jurica 12", stored.getStreet());
    }

    @Test
    public void aRotationClosesTheShareDialogAndTheSwitchOpensItAgain() {
        tap(R.id.sw_share);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        main = AppTestSupport.recreate(main);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the rotation the share dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(R.id.sw_share);
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Accept in the reopened dialog still records a TrackingService start.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        assertEquals(TrackingService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void anEmptyTypedDurationIsRequiredAndOfflineSharingStops() {
        tap(R.id.sw_share);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_other switches to a typed duration; Accept with the field empty sets the required
        // error and starts nothing.
        dialog.findViewById(R.id.btn_other).performClick();
        dialog.findViewById(R.id.btn_accept).performClick();
        assertEquals(main.getString(R.string.required_field), String.valueOf(((TextInputLayout) dialog.findViewById(R.id.ti_minutes)).getError()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ((EditText) dialog.findViewById(R.id.et_minutes)).setText("0");
        dialog.findViewById(R.id.btn_accept).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // a duration beyond what the service can count is cut to four digits
        ((EditText) dialog.findViewById(R.id.et_minutes)).setText("12345678901");
        // The field keeps only its first four characters, so "12345678901" becomes "1234".
        assertEquals("1234", ((EditText) dialog.findViewById(R.id.et_minutes)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_minutes)).setText("15");
        dialog.findViewById(R.id.btn_accept).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the service started next shows the no-connection toast, stops
        // itself and creates no emergency.
        shadowOf(cm).setActiveNetworkInfo(null);
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class, start).create().startCommand(0, 1);
        assertEquals(main.getString(R.string.all_no_internet_connection), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(AppTestSupport.backend.emergencies.isEmpty());
    }

    /** Opens the address screen and waits until the first state and municipality are filled in and its colonias have come. */
    private void openAddress() {
        main.findViewById(R.id.ly_address).performClick();
        // Also used after a recreate, where the screen loads its data again.
        addressLoaded();
    }

    private void addressLoaded() {
        // The address screen has finished loading when the municipality has text and its fragment
        // no longer holds the progress dialog.
        idleUntil(() -> main.findViewById(R.id.et_municipio) != null && ((TextView) main.findViewById(R.id.et_municipio)).length() > 0
                && ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RegisterAddressFragment
                        && f.getChildFragmentManager().findFragmentByTag(DelayedProgressDialog.TAG) == null), 10000);
    }

    /** Taps a view once the previous tap has settled (the view binding ignores taps closer than one frame). */
    private void tap(int id) {
        // Waiting a second also runs work posted by the previous action before the click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(id).performClick();
    }

    private static ListView listIn(View v) {
        // Depth first: returns the first ListView found in the tree, or null when there is none.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (listIn(((ViewGroup) v).getChildAt(i)) != null) return listIn(((ViewGroup) v).getChildAt(i));
        return null;
    }

    private static boolean shows(android.view.View v, String text) {
        // True when a shown TextView holds exactly this text; searches only the tree it is given.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
