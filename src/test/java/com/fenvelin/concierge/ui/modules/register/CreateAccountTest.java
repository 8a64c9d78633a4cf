/*
 * Tests account creation from the log-in screen over three steps: email and password with the
 * terms box, personal data chosen in date pickers, then phone and SMS code. The first test follows
 * the accepted path through a resend that TimerService throttles and a code that arrives by the
 * SMS consent path. It ends with the user verified, the session logged in and the splash started.
 * The second test checks the refusals of each step and that the user stays unverified. One test
 * sets the default time zone, so tearDown resets it before stopping the backend.
 */
package com.fenvelin.concierge.ui.modules.register;

import static com.fenvelin.concierge.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.fenvelin.concierge.services.TimerService;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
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

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import app.core.data.local.session.SessionManager;

/**
 * Create an account from the log-in screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {

    /**
     * The log-in activity returned by passSplash; every step of the sign-up is looked up through
     * it.
     */
    private Activity login;

    @Before
    public void setUp() throws Exception {
        startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        login = passSplash();
    }

    @After
    public void tearDown() throws Exception {
        // Passing null makes the JVM fall back to its own default zone, so the zone set by
        // eachStepShowsItsChecks does not carry into other tests.
        TimeZone.setDefault(null);
        stopBackend();
    }

    @Test
    public void createAccountVerifyByRetrievedSmsAndGoOnLoggedIn() {
        click(R.id.btnCreateAccount);
        fillEmailStep("ana@example.com", "clave123", "clave123");
        click(R.id.btn_continue);

        type(R.id.etName, "Ana");
        type(R.id.etFirstSurname, "Luna");
        pickDate(R.id.tv_day, "5");
        pickDate(R.id.tv_month, "03");
        pickDate(R.id.tv_year, "1990");
        click(R.id.rb_female);
        click(R.id.btnContinue);

        type(R.id.et_phone, "4421234567");
        click(R.id.btn_send_code);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Continue turns on once the code has been sent, while the backend still marks the account
        // unverified.
        idleUntil(() -> view(R.id.btn_continue).isEnabled(), 10000);
        assertFalse(backend.user("ana@example.com").get("verificado").getAsBoolean());
        // Kept so that the wait below can tell when the resend has produced a different code.
        String firstCode = backend.lastCode();

        // Resend once, then the TimerService holds the next one back.
        click(R.id.tv_resend);
        // The first resend goes through: a new code reaches the backend and the sent message is
        // shown.
        idleUntil(() -> !firstCode.equals(backend.lastCode()) && onScreen(login.getString(R.string.verification_sent_code)), 10000);
        // The resend recorded a TimerService start without running it, so the service is built
        // from that intent and created by hand. Once it exists, the next resend is held back.
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class, shadowOf(login).getNextStartedService()).create();
        String code = backend.lastCode();
        click(R.id.tv_resend);
        // onScreen compares whole strings, so the message formatted with an empty argument and
        // trimmed must match the shown text exactly.
        assertTrue(onScreen(login.getString(R.string.verification_wait_to_resend_code, "").trim()));
        // The held-back resend left the last code unchanged.
        assertEquals(code, backend.lastCode());
        // Destroying the timer ends it before the test goes on.
        timer.destroy();

        // The retrieved SMS goes through the consent screen back into the code field.
        Intent consent = new Intent("consent");
        // Same consent path as in recovery: the broadcast starts the consent activity, whose
        // result carries the SMS with the code.
        login.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", consent));
        idle();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE",
                        "<#> Tu código de verificación es " + code));
        assertEquals(code, ((EditText) view(R.id.et_verification_code)).getText().toString());

        // Location is granted and set only now, just before the last Continue.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLocation(20.59, -100.39);
        click(R.id.btn_continue);
        // Registration ends by finishing the log-in activity; the splash checked below is started
        // from it.
        idleUntil(login::isFinishing, 10000);

        assertTrue(backend.user("ana@example.com").get("verificado").getAsBoolean());
        // The backend record can also be looked up by phone, and it holds the name given in the
        // personal-data step.
        assertEquals("Ana", backend.user("4421234567").get("nombre").getAsString());
        assertTrue(new SessionManager(login).isLoggedIn());
        assertEquals(SplashActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachStepShowsItsChecks() {
        // 31 December of the newest year the year picker offers (15 years back) is under age on any day but 31 December: the
        // app's date is taken in the westmost zone, or, when it is 31 December there, in the eastmost, a day or two on
        Calendar west = Calendar.getInstance(TimeZone.getTimeZone("GMT-12:00"));
        // Example: if the date in GMT-12 is 10 May, the zone stays GMT-12. If it is 31 December
        // there, GMT+14 is 26 hours ahead and already in January.
        boolean lastDay = west.get(Calendar.MONTH) == Calendar.DECEMBER && west.get(Calendar.DAY_OF_MONTH) == 31;
        // Calendar.getInstance uses the default zone in both the test and the app, so setting it
        // here moves "today" for both before the first click.
        TimeZone.setDefault(TimeZone.getTimeZone(lastDay ? "GMT+14:00" : "GMT-12:00"));
        click(R.id.btnCreateAccount);
        fillEmailStep("ana@", "abcdef", "abcdef");
        // Continue is on once the terms box is ticked even with bad values, because the checks run
        // only on click.
        assertTrue(view(R.id.btn_continue).isEnabled());
        click(R.id.btn_continue);
        // ti_email and ti_password are TextInputLayouts, so error() reads the error from the
        // layout rather than the text field.
        assertEquals(login.getString(R.string.login_enter_valid_email), error(R.id.ti_email));
        assertEquals(login.getString(R.string.login_register_pass_info), error(R.id.ti_password));
        fillEmailStep("ana@example.com", "clave123", "clave124");
        click(R.id.btn_continue);
        assertEquals(login.getString(R.string.register_not_match), error(R.id.ti_password_confirm));
        fillEmailStep("ana@example.com", "clave123", "clave123");
        click(R.id.btn_continue);

        // Personal data: Continue waits for the names and a whole date; impossible dates and minors are refused.
        assertFalse(view(R.id.btnContinue).isEnabled());
        type(R.id.etName, "Ana");
        type(R.id.etFirstSurname, "Luna");
        // The month is picked before the day, so day 31 is checked against April, is refused and
        // resets to its placeholder.
        pickDate(R.id.tv_month, "04");
        pickDate(R.id.tv_day, "31");
        assertTrue(onScreen(login.getString(R.string.register_incorrect_value)));
        assertEquals(login.getString(R.string.register_day), ((TextView) view(R.id.tv_day)).getText().toString());
        // December then 31 is a valid pair, so the day is kept this time.
        pickDate(R.id.tv_month, "12");
        pickDate(R.id.tv_day, "31");
        // The year is worked out in the zone set above. Example: in 2025 the year picked is 2010,
        // and 31 December 2010 is under 16 on any day of 2025.
        pickDate(R.id.tv_year, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 15));
        click(R.id.btnContinue);
        assertTrue(onScreen(login.getString(R.string.login_must_be_over_16_years_old)));
        // Changing only the year makes the same date pass the age check, and Continue moves to the
        // phone step.
        pickDate(R.id.tv_year, "1990");
        click(R.id.btnContinue);

        // Phone and code.
        click(R.id.btn_send_code);
        assertEquals(login.getString(R.string.register_enter_phone), error(R.id.et_phone));
        type(R.id.et_phone, "44212");
        click(R.id.btn_send_code);
        assertEquals(login.getString(R.string.login_phone_needs_more_digits), error(R.id.et_phone));
        type(R.id.et_phone, "4421234567");
        click(R.id.btn_send_code);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> view(R.id.btn_continue).isEnabled(), 10000);
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        setLocation(20.59, -100.39);
        // With an empty code, Continue sets the field's error instead of verifying.
        click(R.id.btn_continue);
        assertEquals(login.getString(R.string.verification_enter_valid_code), error(R.id.et_verification_code));
        // "12" is too short, so the error changes to the length message.
        type(R.id.et_verification_code, "12");
        click(R.id.btn_continue);
        assertEquals(login.getString(R.string.verification_code_must_have_10_digits), error(R.id.et_verification_code));
        // No refused code verified the account.
        assertFalse(backend.user("ana@example.com").get("verificado").getAsBoolean());
    }

    /**
     * A click toggles the checkbox, so it is clicked only when unchecked, and repeated calls leave
     * it ticked.
     */
    private void fillEmailStep(String email, String pwd, String confirm) {
        type(R.id.et_email, email);
        type(R.id.et_pwd, pwd);
        type(R.id.et_pwd_confirm, confirm);
        if (!((android.widget.CheckBox) view(R.id.cb_terms)).isChecked()) click(R.id.cb_terms);
    }

    /**
     * Opens the picker by clicking its label, then scans the dialog's list for a row whose text
     * matches exactly, so "03" and "3" differ.
     */
    private void pickDate(int label, String value) {
        click(label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_dates);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only rows in view are bound, so scrolling to i and then measuring and laying out the
            // list at 720 by 1280 makes row i bound before its holder is asked for.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView item = holder.itemView.findViewById(R.id.tv_data);
            if (value.equals(item.getText().toString())) {
                item.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row matched, and it names the missing value.
        throw new AssertionError("no " + value + " in the picker");
    }

    // ---- screen helpers

    private View view(int id) {
        View v = login.findViewById(id);
        if (v == null) throw new AssertionError("no view " + login.getResources().getResourceEntryName(id));
        return v;
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    private void click(int id) {
        idle();
        view(id).performClick();
        idle();
    }

    private String error(int id) {
        View v = view(id);
        // Reads the error from a TextInputLayout or a plain text view; String.valueOf gives "null"
        // when there is none.
        return String.valueOf(v instanceof TextInputLayout ? ((TextInputLayout) v).getError() : ((TextView) v).getError());
    }

    private boolean onScreen(String text) {
        // Searches the activity's window only, so text shown in another window, such as a dialog,
        // is not found here.
        return shows(login.getWindow().getDecorView(), text);
    }

    private static void idle() {
        // Advances the paused main looper by 900 ms and runs everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }
}
