/*
 * Drives the self-diagnosis questionnaires end to end. Each test logs in, opens a questionnaire
 * from the home screen through the form selector, and answers its pages. It then checks both what
 * the screens show and what the Backend recorded in its emergencies and answers lists. The helpers
 * share one pattern: wait with idleUntil for the fragment in R.id.container to be of the expected
 * type and have a view, then click and drain the main looper so the work each click posts has run
 * before the next step. Lists are measured and laid out by hand, since their rows exist as child
 * views only after a layout pass.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import static com.fenvelin.concierge.AppTestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.AppTestSupport;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.fenvelin.concierge.backend.Backend;
import com.fenvelin.serviciosmunicipales.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The self-diagnosis questionnaires, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Registers the user, locates the device at 20.59, -100.39 and grants fine location; no
        // other permission is granted here.
        AppTestSupport.startWithUser();
        backend = AppTestSupport.backend;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.stopBackend();
    }

    private static Fragment top(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the screen's fragment of this type with its view, past the click guard of the one before. */
    private static <T extends Fragment> T screen(Activity a, Class<T> type) {
        idleUntil(() -> type.isInstance(top(a)) && top(a).getView() != null, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return type.cast(top(a));
    }

    /**
     * Draining the main looper after the click lets the fragment transactions and posted work it
     * starts finish before the caller looks at the screen.
     */
    private static View click(View root, int id) {
        View v = root.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    /** Taps the row of the list that shows this text. */
    private static void tapRow(RecyclerView rv, String text) {
        // Waits until the adapter has at least one item, so a list that is still loading is not
        // searched while empty.
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10000);
        // RecyclerView creates child views only for rows it lays out; a 1280 px tall layout gives
        // those rows room, and a row past that height may not be laid out and then is not found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // Only attached children are searched, top to bottom, and the first row holding the text
        // is clicked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (holds(rv.getChildAt(i), text)) {
                rv.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean holds(View v, String text) {
        // This is an exact text match that ignores visibility, unlike AppTestSupport.shows, which
        // tests for containment on shown views.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Home's self-diagnosis icon, then the questionnaire with this title: its list of past answers. */
    static Activity openQuestionnaire(Activity home, String title) {
        idleUntil(() -> top(home) != null && top(home).getView() != null, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        top(home).getView().findViewById(R.id.iv_autodiagnosis).performClick();
        // The icon starts the form selector; next() launches that activity from the recorded
        // intent.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 10000);
        Activity selector = AppTestSupport.next(home);
        assertTrue(selector instanceof FormSelectorActivity);
        RecyclerView forms = selector.findViewById(R.id.rv_forms);
        // Exactly two forms are expected, the two titles these tests open.
        idleUntil(() -> forms.getAdapter().getItemCount() == 2, 10000);
        tapRow(forms, title);
        Activity questions = AppTestSupport.next(selector);
        assertTrue(questions instanceof QuestionActivity);
        return questions;
    }

    /** Waits for the question with this text; returns its page. */
    private static View ask(Activity a, String text) {
        // Matching on the question's text tells consecutive pages apart even when they use the
        // same fragment class.
        idleUntil(() -> top(a) instanceof DynamicQuestionFragment && top(a).getView() != null
                && text.equals(((TextView) top(a).getView().findViewById(R.id.tv_question)).getText().toString()), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return top(a).getView();
    }

    /** Opens a date part's picker and takes the option at index (0: day 1, January, the current year). */
    private static void pick(View part, int index) {
        part.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dates);
        // A 9000 px height lays out every option the tests reach; index 30, for day 31, needs a
        // 31st row to exist as a child.
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 720, 9000);
        // Child index equals option index only because the list is laid out from its first row.
        options.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void answeringEachKindOfQuestionAtRiskGeneratesAnIncidentWithFolioAndRecommendations() {
        Activity q = openQuestionnaire(AppTestSupport.logIn("ana@example.com", "Secreta1"), "Síntomas respiratorios");
        ListQuestionFragment list = screen(q, ListQuestionFragment.class);
        // With no questionnaire answered yet, the list's empty state must show before a new form
        // is started.
        idleUntil(() -> list.getView().findViewById(R.id.tv_form_empty).getVisibility() == View.VISIBLE, 10000);
        click(list.getView(), R.id.btn_new_form);

        // Yes to both symptom questions; the rest of the test expects this run to end in an
        // incident.
        click(ask(q, "¿Tienes fiebre?"), R.id.btn_affirmative);
        click(ask(q, "¿Tienes tos o dificultad para respirar?"), R.id.btn_affirmative);

        View page = ask(q, "¿Desde cuándo tienes síntomas?");
        // Index 0 in each picker gives 1 January of the current year.
        pick(page.findViewById(R.id.tv_day), 0);
        pick(page.findViewById(R.id.tv_month), 0);
        pick(page.findViewById(R.id.tv_year), 0);
        click(page, R.id.btn_continue);

        page = ask(q, "¿Con quién vives?");
        ((EditText) page.findViewById(R.id.actv_combo)).setText("Con mi familia");
        click(page, R.id.btn_continue);

        page = ask(q, "Describe tus síntomas");
        ((EditText) page.findViewById(R.id.et_open_response)).setText("Tos seca");
        // Kept before continuing, because the map, folio and recommendation dialogs live in this
        // fragment's child fragment manager under the tag dialog.
        DynamicQuestionFragment last = (DynamicQuestionFragment) top(q);
        click(page, R.id.btn_continue);

        idleUntil(() -> last.getChildFragmentManager().findFragmentByTag("dialog") instanceof MapDialogFragment, 10000);
        MapDialogFragment map = (MapDialogFragment) last.getChildFragmentManager().findFragmentByTag("dialog");
        // the pin is moved within the allowed radius before the place is accepted
        ((GoogleMap) ReflectionHelpers.getField(map, "map")).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(20.591, -100.391)));
        shadowOf(Looper.getMainLooper()).idle();
        click(map.getView(), R.id.btn_accept);

        idleUntil(() -> last.getView().findViewById(R.id.ly_folio).getVisibility() == View.VISIBLE, 10000);
        JsonObject incident = backend.emergencies.get(0);
        // The tolerance of 1e-4 is a tenth of that move, so an incident at the unmoved position
        // would fail.
        assertEquals(20.591, incident.get("latitudEmergencia").getAsDouble(), 1e-4);
        assertEquals(-100.391, incident.get("longitudEmergencia").getAsDouble(), 1e-4);
        assertEquals("CLINICOS", incident.get("tipoEmergencia").getAsString());
        assertEquals(incident.get("folio").getAsString(), ((TextView) last.getView().findViewById(R.id.tv_folio)).getText().toString());
        // The same dialog tag now has to hold the recommendation dialog in place of the map.
        idleUntil(() -> last.getChildFragmentManager().findFragmentByTag("dialog") instanceof RecommendationDialogFragment, 5000);
        RecommendationDialogFragment advice = (RecommendationDialogFragment) last.getChildFragmentManager().findFragmentByTag("dialog");
        tapRow(advice.getView().findViewById(R.id.rv_recomendation), "Quédate en casa y usa cubrebocas.");
        // Tapping the recommendation row is expected to start a dial intent;
        // getNextStartedActivity also consumes it.
        assertEquals("tel:911", shadowOf(q).getNextStartedActivity().getDataString());
        click(advice.getView(), R.id.iv_close);

        // Back from the folio: the list now holds the answers given, with their detail.
        click(last.getView(), R.id.iv_back);
        ListQuestionFragment answered = screen(q, ListQuestionFragment.class);
        tapRow(answered.getView().findViewById(R.id.rv_forms), "Folio: " + incident.get("folio").getAsString());
        FormDetailFragment detail = screen(q, FormDetailFragment.class);
        // The detail is one TextView; each question and its answer are separated by a blank line,
        // with Sí for an affirmative button.
        String text = ((TextView) detail.getView().findViewById(R.id.ly_content)).getText().toString();
        // The text is passed as the failure message, so a mismatch shows what the detail held.
        assertTrue(text, text.contains("¿Tienes fiebre?\n\nSí") && text.contains("Con mi familia") && text.contains("Tos seca"));
    }

    @Test
    public void impossibleDatesAndAComboAnswerNotOfferedAreRejected() {
        Activity q = openQuestionnaire(AppTestSupport.logIn("ana@example.com", "Secreta1"), "Síntomas respiratorios");
        click(screen(q, ListQuestionFragment.class).getView(), R.id.btn_new_form);
        click(ask(q, "¿Tienes fiebre?"), R.id.btn_negative);
        click(ask(q, "¿Tienes tos o dificultad para respirar?"), R.id.btn_negative);

        View page = ask(q, "¿Desde cuándo tienes síntomas?");
        String incorrect = q.getString(R.string.register_incorrect_value);
        // The month is picked first: index 1 is February, so the day chosen next is checked
        // against it.
        pick(page.findViewById(R.id.tv_month), 1);
        // Index 30 is day 31, which February lacks: the error text shows and the day field goes
        // back to its placeholder.
        pick(page.findViewById(R.id.tv_day), 30);
        assertTrue(AppTestSupport.shows(q.getWindow().getDecorView(), incorrect));
        assertEquals(q.getString(R.string.register_day), ((TextView) page.findViewById(R.id.tv_day)).getText().toString());
        pick(page.findViewById(R.id.tv_day), 0);
        click(page, R.id.btn_continue);

        page = ask(q, "¿Con quién vives?");
        ((EditText) page.findViewById(R.id.actv_combo)).setText("Con amigos");
        click(page, R.id.btn_continue);
        assertTrue(AppTestSupport.shows(q.getWindow().getDecorView(), q.getString(R.string.select_option)));
        // The first recorded answer set is expected to hold three entries, as many as the pages
        // accepted before the combo.
        assertEquals(3, backend.answers.get(0).getAsJsonArray("cuestionario").size());
    }

    @Test
    public void outOfTheAreaOffersTheCallAndGoesBackToTheList() {
        Activity q = openQuestionnaire(AppTestSupport.logIn("ana@example.com", "Secreta1"), "Síntomas respiratorios");
        // The device is moved far from the setup location only after the questionnaire is open, so
        // logging in and opening it run as before; the new form then meets the out-of-area dialog.
        AppTestSupport.setLocation(19.43, -99.13);
        click(screen(q, ListQuestionFragment.class).getView(), R.id.btn_new_form);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_call) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_call).performClick();
        // The call button starts a dial intent for tel:911.
        assertEquals("tel:911", shadowOf(q).getNextStartedActivity().getDataString());
        screen(q, ListQuestionFragment.class);
    }

    @Test
    public void noRiskCalmsAndADailyQuestionnaireAnsweredTodayGoesBackToTheList() {
        Activity q = openQuestionnaire(AppTestSupport.logIn("ana@example.com", "Secreta1"), "Seguimiento diario");
        click(screen(q, ListQuestionFragment.class).getView(), R.id.btn_new_form);
        // A negative answer here leads to the calming screen instead of an incident.
        click(ask(q, "¿Te sientes peor que ayer?"), R.id.btn_negative);
        click(screen(q, TakeItEasyFragment.class).getView(), R.id.iv_back);

        // Starting the same daily questionnaire a second time on the same day shows the
        // already-answered message and stays on the list.
        click(screen(q, ListQuestionFragment.class).getView(), R.id.btn_new_form);
        idleUntil(() -> AppTestSupport.shows(q.getWindow().getDecorView(), "Ya respondiste este cuestionario hoy"), 10000);
        screen(q, ListQuestionFragment.class);
    }
}
