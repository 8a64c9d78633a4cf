/*
 * Shows one question of a form the server drives, one question per fragment instance, and walks
 * the user through it to an incident folio. A fresh screen with no question asks the presenter to
 * load the form for the current coordinates, and the presenter answers through
 * showQuestion(QuestionResponse). Each answer goes back through presenter.submitQuestion, and
 * showQuestionAnswer decides what comes next: a new fragment for the next question, a finish
 * screen, or a map dialog for picking a location. That dialog leads to sendEmergency, which ends
 * in showIncidence. Navigation works by replacing fragments and handing title, flow type, step,
 * question and history to the new instance through its setters, which must run before its view is
 * created.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import core.data.source.remote.api.FormsSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.android.gms.maps.model.LatLng;
import com.fenvelin.concierge.api.models.body.GenerateCovidBody;
import com.fenvelin.concierge.api.models.responses.BigFormResponse;
import com.fenvelin.concierge.api.models.responses.DynamicQuestion;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.QuestionResponse;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.register.DatePickDialog;
import com.fenvelin.serviciosmunicipales.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class DynamicQuestionFragment extends BaseFragment implements DynamicQuestionView {

    /**
     * Both injected objects are handed to the presenter built in onCreate.
     */
    @Inject FormsSource service;
    @Inject Retrofit retrofit;

    private AutoDiagnosisPresenter presenter;

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.ry_text) RelativeLayout lyText;
    @BindView(R.id.ly_question) RelativeLayout lyQuestion;
    @BindView(R.id.ly_buttons) LinearLayout lyButtons;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.tv_question) TextView tvQuestion;
    @BindView(R.id.pb_progress) ProgressBar pbProgress;
    @BindView(R.id.btn_continue) Button btnContinue;
    @BindView(R.id.et_open_response) EditText etOpenResponse;
    @BindView(R.id.actv_combo) AutoCompleteTextView actvCombo;
    @BindView(R.id.ly_date) LinearLayout lyDate;
    @BindView(R.id.tv_day) TextView tvDay;
    @BindView(R.id.tv_month) TextView tvMonth;
    @BindView(R.id.tv_year) TextView tvYear;
    @BindView(R.id.btn_affirmative) Button btnAffirmative;
    @BindView(R.id.btn_negative) Button btnNegative;
    @BindView(R.id.rv_answers) RecyclerView rvAnswers;
    @BindView(R.id.sv_folio) ScrollView lyFolio;
    @BindView(R.id.tv_folio) TextView tvFolio;
    @BindView(R.id.tv_text_folio) TextView tvTextFolio;
    @BindView(R.id.btn_map) ImageButton btnMap;

    /**
     * One-based position of this question, used for the number label and the progress bar; the
     * previous fragment sets it through setStep.
     */
    private int step = 1;
    /**
     * Questions answered before this one, oldest first, each with the answer flags it held when
     * left; the last entry is the one restored when going back.
     */
    private ArrayList<DynamicQuestion> history = new ArrayList<>();
    private OptionsAdapter answerAdapter;

    private int  primaryColor, grayColor, whiteColor, blackColor;

    private ArrayList<String> monthNames, dayOptions, yearOptions;
    private DynamicQuestion question;
    /**
     * Zero means that part of the date has not been chosen yet; isValidDate fills in defaults for
     * zero month and year.
     */
    private int selectedDay = 0, selectedMonth = 0, selectedYear = 0;
    /**
     * Stops the map dialog from opening twice; resetDialogFlag clears it one second after the map
     * reports it is set up.
     */
    private Boolean dialogShown = false;

    /**
     * Passed to loadFormByLocation and to the list fragment; the value 2 turns on recommendation
     * handling in showIncidence.
     */
    private int flowType;
    private String title = "";
    /**
     * Empty until showIncidence stores the folio; while it is non-empty, back no longer walks
     * through the history.
     */
    String folio = "";

    private Location location;
    private LatLng pickedLocation;

    /**
     * Set when an answer returns code "6"; from then on, submitting opens the map instead of
     * sending the question, and back skips the history.
     */
    private Boolean awaitingLocation = false;

    /**
     * Bounds set by fillDateOptions and reused by isValidDate as the default year when none is
     * picked.
     */
    int minYear, maxYear;

    private MapDialogFragment mapDialog;
    Runnable resetDialogFlag = () -> dialogShown = false;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_dynamic_question;
    }

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built once per fragment, and the cached location is refreshed again
        // before each use.
        presenter = new AutoDiagnosisPresenter(this, service, preference, gson, retrofit, getContext());
        location = preference.getLocation();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        setTintPrimary(btnContinue);
        setTextColorPrimary(tvNumber);
        primaryColor = getPrimaryColor();
        grayColor = getResources().getColor(R.color.background_gray);
        whiteColor = getResources().getColor(R.color.white);
        blackColor = getResources().getColor(R.color.black);

        tvTitle.setText(title);

        // A null question means this is the first screen of the flow; later screens already hold
        // the question given to them by setQuestion.
        if(question == null) {
            showProgressDialog(R.string.obtaining_form_covid, R.color.blue_button, R.color.white, false);
            // When the fine location permission or GPS is missing, the form is requested with
            // coordinates 0.0, 0.0.
            if(isLocationAvailable())
                presenter.loadFormByLocation(flowType, preference.getLocation().getLatitude(), preference.getLocation().getLongitude());
            else
                presenter.loadFormByLocation(flowType, 0.0, 0.0);
        }
        else
            showQuestion();
    }

    /**
     * Sends the current question, or opens the map dialog once the server has asked for a
     * location; in both cases it does nothing unless isClickable allows it.
     */
    private void submitAnswer() {
        if(awaitingLocation) {
            if(isClickable())
                showMapDialog();
        }
        else {
            if (isClickable()) {
                showProgressDialog(R.string.send_answer_covid, R.color.blue_button, R.color.white, false);
                // Citizen id and fresh coordinates are written onto the question object itself, so
                // the same object sent here is what later lands in history.
                question.setIdCiudadano(preference.getCitizenId());

                if (isLocationAvailable()) {
                    location = preference.getLocation();
                    question.setLatitud(location.getLatitude());
                    question.setLongitud(location.getLongitude());
                } else {
                    question.setLatitud(0.0);
                    question.setLongitud(0.0);
                }

                presenter.submitQuestion(question);
            }
        }
    }

    private void showQuestion() {
        lyQuestion.setVisibility(View.VISIBLE);

        // Pads to two digits: step 3 shows "03", step 12 shows "12".
        String number = step > 9? String.valueOf(step): "0" + step;
        tvNumber.setText(number);

        tvQuestion.setText(question.getPregunta());

        // The maximum comes from the question's total, so step 3 of a total of 10 fills three
        // tenths of the bar.
        pbProgress.setMax(question.getTotal());
        pbProgress.setProgress(step);
        pbProgress.setProgressTintList(ColorStateList.valueOf(getPrimaryColor()));

        //Shows a specific view and layout depending on the question type
        switch (question.getTipo()) {
            // Expects at least two options, index 0 and 1; a checked flag, as on a question
            // restored from history, repaints that button as selected.
            case 1://Two options
                lyButtons.setVisibility(View.VISIBLE);

                DynamicQuestion.Opciones affirmative = question.getOpciones().get(0);
                btnAffirmative.setText(affirmative.getOpcion());
                if(affirmative.getChecked()) {
                    btnAffirmative.setBackgroundColor(primaryColor);
                    btnAffirmative.setTextColor(whiteColor);
                }

                DynamicQuestion.Opciones negative = question.getOpciones().get(1);
                btnNegative.setText(negative.getOpcion());
                if(negative.getChecked()) {
                    btnNegative.setBackgroundColor(primaryColor);
                    btnNegative.setTextColor(whiteColor);
                }
                break;
            case 2://Open text answer
                btnContinue.setVisibility(View.VISIBLE);
                etOpenResponse.setVisibility(View.VISIBLE);
                break;
            case 3://Multiple answer
                btnContinue.setVisibility(View.VISIBLE);
                // The option text is upper-cased before the comparison, so "Otro" also matches;
                // that option stores the typed text, and any other option toggles its checked flag
                // and refreshes the list.
                answerAdapter = new OptionsAdapter(this.question.getOpciones(), true, (opcion, position, answer) -> {
                    DynamicQuestion.Opciones option = this.question.getOpciones().get(position);
                    if (opcion.getOpcion().toUpperCase().equals("OTRO") || opcion.getOpcion().toUpperCase().equals("OTHER"))
                        option.setOpcionAbierta(answer);
                    else {
                        option.setChecked(!option.getChecked());
                        answerAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 4://Date
            case 6://Past date
            case 7://Future date
                // Types 4, 6 and 7 share the day, month and year pickers and differ only in which
                // years are listed and how isValidDate judges them.
                fillDateOptions();
                btnContinue.setVisibility(View.VISIBLE);
                lyDate.setVisibility(View.VISIBLE);
                break;
            case 5://Drop down list
                btnContinue.setVisibility(View.VISIBLE);
                actvCombo.setVisibility(View.VISIBLE);
                fillComboOptions();
                break;
        }

        //Sets the recycler view if it has a list of options
        if(this.question.getOpciones() != null) {
            // answerAdapter is assigned only in the type 3 branch; for other types it is still
            // null in a fresh fragment, so the list has no rows.
            rvAnswers.setHasFixedSize(true);
            rvAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvAnswers.setAdapter(answerAdapter);
        }
    }

    /**
     * The list fragment is where the flow goes each time it leaves the form.
     */
    private ListQuestionFragment buildListFragment() {
        ListQuestionFragment fragment = new ListQuestionFragment();
        fragment.setFormArgs(flowType, title);
        return fragment;
    }

    /**
     * Both the permission and the GPS check must pass before device coordinates are used anywhere
     * in this class.
     */
    private Boolean isLocationAvailable() {
        return hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION) && hasGpsEnabledOrShowSnackbar();
    }

    private void showMapDialog() {
        // Opens only when no dialog is pending, a connection exists and location is available;
        // otherwise the tap is ignored.
        if(!dialogShown && hasInternetConnectionOrShowSnackbar() && isLocationAvailable()) {
            dialogShown = true;
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // The dialog's transaction is put on the child back stack so that back closes it as
            // one step.
            fragmentTransaction.addToBackStack(null);

            location = preference.getLocation();
            mapDialog = new MapDialogFragment(getActivity().getSupportFragmentManager(), location, new MapDialogFragment.MapDialogListener() {
                @Override
                public void onMapSetup() {
                    // The flag stays set until one second after setup, so repeated taps meanwhile
                    // cannot stack dialogs.
                    new Handler().postDelayed(resetDialogFlag, 1000L);
                }

                @Override
                public void onLocationAccepted(LatLng ltn, String streetName, String address) {
                    // The picked point takes priority over the device location in sendEmergency.
                    pickedLocation = ltn;
                    sendEmergency(streetName);
                }
            });
            mapDialog.setCancelable(false);
            mapDialog.show(fragmentTransaction, "dialog");
        }
    }

    /**
     * Month names are in calendar order, so picker index plus one is the month number.
     */
    private void fillDateOptions() {
        monthNames = new ArrayList<>();
        monthNames.add("Enero");
        monthNames.add("Febrero");
        monthNames.add("Marzo");
        monthNames.add("Abril");
        monthNames.add("Mayo");
        monthNames.add("Junio");
        monthNames.add("Julio");
        monthNames.add("Agosto");
        monthNames.add("Septiembre");
        monthNames.add("Octubre");
        monthNames.add("Noviembre");
        monthNames.add("Diciembre");

        dayOptions = new ArrayList<>();
        // Lists days 1 to 31 for every month; isValidDate rejects combinations that do not exist.
        for (int i = 1; i < 32; i++)
            dayOptions.add(i + "");

        yearOptions = new ArrayList<>();

        // With current year Y, the defaults are Y-100 and Y+20.
        minYear = Calendar.getInstance().get(Calendar.YEAR)-100;
        maxYear = Calendar.getInstance().get(Calendar.YEAR)+20;
        switch (question.getTipo()) {
            case 6://Past date, years listed from the current one backwards
                maxYear = Calendar.getInstance().get(Calendar.YEAR);
                // Counts down from Y, giving Y, Y-1, …, Y-100, which is 101 entries with the
                // newest first.
                int s = 0;
                for (int i = minYear; i <= maxYear; i++) {
                    yearOptions.add((maxYear-s) + "");
                    s++;
                }
                break;
            case 7://Future date
                // Future dates list Y up to Y+20, which is 21 entries.
                minYear = Calendar.getInstance().get(Calendar.YEAR);
                for (int i = minYear; i <= maxYear; i++)
                    yearOptions.add(i + "");
                break;
            default:
                // Plain dates list Y-100 up to Y+20, which is 121 entries.
                for (int i = minYear; i <= maxYear; i++)
                    yearOptions.add(i + "");
                break;
        }
    }

    private void fillComboOptions() {
        ArrayList<String> options = new ArrayList<>();
        for (DynamicQuestion.Opciones o : question.getOpciones())
            options.add(o.getOpcion());

        // Shows each option's text; the choice is matched back by exact text when continue is
        // pressed.
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.simple_list_item_white, R.id.text1, options);
        actvCombo.setAdapter(adapter);
        // The listener does nothing; the selection is read from the field's text in onClick.
        actvCombo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Chooses the list and the title by which label was tapped, then shows a full-width pick
     * dialog.
     */
    private void showDatePicker(TextView tv) {
        String title = "";
        ArrayList<String> options = new ArrayList<>();

        switch (tv.getId()) {
            case R.id.tv_day:
                options = dayOptions;
                title = getString(R.string.register_day);
                break;
            case R.id.tv_month:
                options = monthNames;
                title = getString(R.string.register_month);
                break;
            case R.id.tv_year:
                options = yearOptions;
                title = getString(R.string.register_year);
                break;
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The picker gives a zero-based index, so index plus one is the day or month, while the
        // year is parsed from its text. An invalid pick resets the label and shows an error.
        Dialog dialog = new DatePickDialog(getContext(), options, title, (option, index) -> {
            tv.setText(option);
            switch (tv.getId()) {
                case R.id.tv_day:
                    // Each part is validated against the other parts already chosen, so picking
                    // day 31 after February is rejected.
                    if(isValidDate(index+1, selectedMonth, selectedYear))
                        selectedDay = index+1;
                    else {
                        tv.setText(getString(R.string.register_day));
                        errorSnackBar(getString(R.string.register_incorrect_value));
                    }
                    break;
                case R.id.tv_month:
                    if(isValidDate(selectedDay, index+1, selectedYear))
                        selectedMonth = index+1;
                    else {
                        tv.setText(getString(R.string.register_month));
                        errorSnackBar(getString(R.string.register_incorrect_value));
                    }
                    break;
                case R.id.tv_year:
                    int year = Integer.parseInt(option);
                    if(isValidDate(selectedDay, selectedMonth, year))
                        selectedYear = year;
                    else {
                        tv.setText(getString(R.string.register_year));
                        errorSnackBar(getString(R.string.register_incorrect_value));
                    }
                    break;
            }
        });
        // The width is widened to full screen, and these attributes are applied after show.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * A date with no month is checked as January, and one with no year as minYear, or maxYear for
     * type 7. Example: day 31 with nothing else set becomes "31-01-" plus minYear and passes,
     * while month 2 after day 31 becomes "31-02-…", fails parsing and returns false.
     */
    private boolean isValidDate(int day, int month, int year) {
        // While no day has been chosen, a check that also carries day 0, such as picking the month
        // or year first, is accepted without further checks.
        if (selectedDay == 0 && day == 0)
            return true;

        if (year == 0) {
            year = minYear;
            if (question.getTipo() == 7)
                year = maxYear;
        }

        if (month == 0)
            month = 1;

        String dateString = "";
        try {
            String dayString = "";
            dayString = day + dayString;
            if (day < 10)
                dayString = "0" + dayString;

            String monthString = "";
            monthString = month + monthString;
            if (month < 10)
                monthString = "0" + monthString;

            String yearString = "";
            yearString = year + yearString;

            dateString = dayString+"-"+monthString+"-"+yearString;

            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            // Non-lenient parsing makes impossible dates such as 31-02 throw instead of rolling
            // over into the next month.
            dateFormat.setLenient(false);
            dateFormat.parse(dateString);

            // The date is re-formatted as MM/dd/yyyy for the past and future checks; the parsed
            // date is midnight, so today counts as past for type 6 and not as future for type 7.
            if (question.getTipo() == 7) {
                dateString = monthString+"/"+dayString+"/"+yearString;
                return isFutureDate(dateString);
            }
            if (question.getTipo() == 6) {
                dateString = monthString+"/"+dayString+"/"+yearString;
                return isPastDate(dateString);
            }

            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_affirmative, R.id.btn_negative, R.id.btn_continue,
            R.id.tv_day, R.id.tv_month, R.id.tv_year, R.id.actv_combo})
    public void onClick(View view) {
        // Type 1 buttons answer and submit at once; continue gathers the answer by type first;
        // date labels open their picker.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_affirmative:
                // Marks exactly one of the two options, repaints both buttons and submits right
                // away.
                this.question.getOpciones().get(0).setChecked(true);
                this.question.getOpciones().get(1).setChecked(false);
                btnAffirmative.setBackgroundColor(primaryColor);
                btnAffirmative.setTextColor(whiteColor);
                btnNegative.setBackgroundColor(grayColor);
                btnNegative.setTextColor(blackColor);
                submitAnswer();
                break;
            case R.id.btn_negative:
                this.question.getOpciones().get(1).setChecked(true);
                this.question.getOpciones().get(0).setChecked(false);
                btnNegative.setBackgroundColor(primaryColor);
                btnNegative.setTextColor(whiteColor);
                btnAffirmative.setBackgroundColor(grayColor);
                btnAffirmative.setTextColor(blackColor);
                submitAnswer();
                break;
            case R.id.btn_continue:
                hideKeyboard();

                // canContinue starts true and only type 5 can clear it.
                boolean canContinue = true;
                switch (this.question.getTipo()) {
                    case 2:
                        this.question.setRespuesta(etOpenResponse.getText().toString());
                        break;
                    case 4:
                    case 6:
                    case 7:
                        // Joins the visible label texts, so the month part is its name, for
                        // example "5-Mayo-" followed by the year text.
                        this.question.setRespuesta(tvDay.getText() + "-" + tvMonth.getText() + "-" + tvYear.getText());
                        break;
                    case 5:
                        canContinue = false;
                        // Clears every option, then checks each one whose text equals the field
                        // exactly; if none match, an error is shown and nothing is sent.
                        for (DynamicQuestion.Opciones op : question.getOpciones()) {
                            op.setChecked(false);
                            if(op.getOpcion().equals(actvCombo.getText().toString())) {
                                op.setChecked(true);
                                canContinue = true;
                            }
                        }

                        if(!canContinue)
                            errorSnackBar(getString(R.string.select_option));
                        break;
                }
                if(canContinue)
                    submitAnswer();
                break;
            case R.id.tv_day:
            case R.id.tv_month:
            case R.id.tv_year:
                showDatePicker((TextView) view);
                break;
            case R.id.actv_combo:
                // Opens the list on tap instead of waiting for typed text.
                actvCombo.showDropDown();
                break;
        }
    }

    @Override
    public void showQuestion(QuestionResponse response) {
        dismissProgressDialog();

        switch (response.getCodigo()) {
            case "0":
                this.question = response.getDynamicQuestion();
                showQuestion();
                break;
            case "8":
            case "5":
                // The back stack is popped before the push, so this form screen is replaced rather
                // than kept underneath.
                getFragmentManager().popBackStack();
                pushFragment(buildListFragment(), true);
                messageSnackBar(response.getMensaje());
                break;
            case "7"://Out of geofence
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                View v = getLayoutInflater().inflate(R.layout.dialog_out_range, null);

                Button btnCall = v.findViewById(R.id.btn_call);
                ImageView ivClose = v.findViewById(R.id.iv_close);
                ImageView ivGeofence = v.findViewById(R.id.iv_geocerca);

                // The image is loaded only when a remote config is stored, skips the disk cache
                // and shows a placeholder while loading.
                RemoteConfigResponse config = preference.getRemoteConfig();
                if (config != null) {
                    RequestBuilder<Drawable> imageRequest = Glide.with(getContext()).load(config.getTheme().getImgGeocerca());
                    imageRequest.centerCrop();
                    imageRequest.placeholder(ContextCompat.getDrawable(getContext(), R.drawable.error_load_img));
                    imageRequest.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                    imageRequest.skipMemoryCache(false);
                    imageRequest.into(ivGeofence);
                }

                ivClose.setOnClickListener(close -> {
                    dialog.dismiss();
                    getFragmentManager().popBackStack();
                    pushFragment(buildListFragment(), true);
                });

                btnCall.setOnClickListener(call -> {
                    dialog.dismiss();

                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "911", null));
                    getActivity().startActivity(intent);

                    getFragmentManager().popBackStack();
                    pushFragment(buildListFragment(), true);
                });

                dialog.setView(v);
                // Not cancelable, so only the close or call buttons dismiss it, and both lead to
                // the list.
                dialog.setCancelable(false);
                dialog.show();
                break;
            default:
                getFragmentManager().popBackStack();
                pushFragment(buildListFragment(), true);
                errorSnackBar(response.getMensaje());
                break;
        }
    }

    @Override
    public void showQuestionAnswer(QuestionResponse response) {
        dismissProgressDialog();

        switch (response.getCodigo()) {
            case "0"://Next question
                pushNextQuestion(response.getDynamicQuestion());
                break;
            case "4":
                getFragmentManager().popBackStack();
                pushFragment(new TakeItEasyFragment(), true);
                break;
            case "6":
                // The flag is set before the dialog opens, so later submits go to the map instead
                // of the server.
                awaitingLocation = true;
                showMapDialog();
                break;
            case "5":
                getFragmentManager().popBackStack();
                pushFragment(buildListFragment(), true);
                messageSnackBar(response.getMensaje());
                break;
            default:
                errorSnackBar(response.getMensaje());
                break;
        }
    }

    @Override
    public void showIncidence(int code, IncidenceResponse.Response response) {
        dismissProgressDialog();
        folio = response.getFolioEmergencia();
        preference.setFolio(folio);

        if(code == 0 || code == 3) {
            if(flowType == 2) {
                // The folio view is shown unless the first recommendation has priority 3.
                if(response.getRecomendaciones() == null || response.getRecomendaciones().isEmpty() || response.getRecomendaciones().get(0).getIdPrioridad() != 3) {
                    tvTextFolio.setVisibility(View.GONE);
                    lyText.setVisibility(View.VISIBLE);
                    lyQuestion.setVisibility(View.GONE);
                    lyFolio.setVisibility(View.VISIBLE);
                    tvFolio.setText(folio);
                }

                //Shows the recommendations dialog and goes back if the first recommendation has priority 3
                if(response.getRecomendaciones() != null) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    // After the dialog's callback, priority 3 calls onBackPressed; since the folio
                    // is set by then, that reaches the list fragment or, with empty history, the
                    // exit dialog.
                    DialogFragment recomendationDialog = new RecommendationDialogFragment(response.getRecomendaciones(), () -> {
                        if(!response.getRecomendaciones().isEmpty() && response.getRecomendaciones().get(0).getIdPrioridad() == 3) {
                            onBackPressed();
                        }
                    });
                    recomendationDialog.setCancelable(false);
                    recomendationDialog.show(fragmentTransaction, "dialog");
                }
            } else {
                lyQuestion.setVisibility(View.GONE);
                lyFolio.setVisibility(View.VISIBLE);
                tvFolio.setText(folio);
            }
        }
        else if (code == 4 || code == 5) {
            getFragmentManager().popBackStack();
            pushFragment(new TakeItEasyFragment(), true);
        }
    }

    @Override
    public void showPushSetting(Boolean activate) {
        //Do nothing
    }

    @Override
    public void showNotifications(ArrayList<NotificationResponse.Notification> notifications) {
        //Do nothing
    }

    @Override
    public void showBigForm(BigFormResponse response) {
        //Do nothing
    }

    /**
     * The setters below must be called before the fragment is shown, because onViewReady reads
     * title and question.
     */
    public void setQuestionTitle(String title) {
        this.title = title;
    }

    public void setFlowType(int flowType) {
        this.flowType = flowType;
    }

    public void setQuestion(DynamicQuestion question) {
        this.question = question;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void restoreHistory(ArrayList<DynamicQuestion> history) {
        // Copies the entries into this fragment's own list, so later removals by the caller do not
        // change it.
        this.history.addAll(history);
    }

    @Override
    public boolean onBackPressed() {
        if (history.size() != 0 && folio.equals("") && !awaitingLocation) {
            if(isClickable()) {
                getFragmentManager().popBackStack();
                DynamicQuestionFragment fragment = new DynamicQuestionFragment();
                fragment.setQuestionTitle(title);
                fragment.setFlowType(flowType);
                fragment.setStep(step-1);
                fragment.setQuestion(history.get(history.size()-1));
                // The last entry is removed only after it has been handed to the new fragment, and
                // then the shortened list is copied.
                history.remove(history.size()-1);
                fragment.restoreHistory(history);

                pushFragment(fragment, true);
            }
        }
        else if (history.size() == 0) {
            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            View v = getLayoutInflater().inflate(R.layout.dialog_exit_question, null);

            TextView tvAccept = v.findViewById(R.id.tv_accept);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);

            tvCancel.setOnClickListener(cancel -> dialog.dismiss());

            tvAccept.setOnClickListener(accept -> {
                dialog.dismiss();
                // Leaving confirmed by the dialog goes to the list fragment.
                pushFragment(buildListFragment(), true, true);
            });

            dialog.setView(v);
            dialog.show();
        }
        else
            pushFragment(buildListFragment(), true, true);

        return false;
    }

    /**
     * Example: at step 2 with history [q1], the next fragment gets step 3 and history [q1, q2],
     * where q2 is this question with its answers.
     */
    private void pushNextQuestion(DynamicQuestion question) {
        DynamicQuestionFragment fragment = new DynamicQuestionFragment();
        fragment.setQuestionTitle(title);
        fragment.setFlowType(flowType);
        fragment.setStep(step+1);
        history.add(this.question);
        fragment.restoreHistory(history);
        fragment.setQuestion(question);

        pushFragment(fragment, true, true);
    }

    private void sendEmergency(String address) {
        // Builds the incident body from fixed values, the street name as the full address, the
        // user's phone number, remote config and the questionnaire id.
        GenerateCovidBody body = new GenerateCovidBody();
        GenerateCovidBody.Emergencia emergencia = new GenerateCovidBody.Emergencia();
        emergencia.setIdDispositivo(preference.getUser().getPhoneNumber());
        emergencia.setIdTipoDispositivo("AnswSmartphone");
        emergencia.setDispositivo("APLICACIÓN MÓVIL ALERTA CIUDADANA");
        emergencia.setIdTipoEmergencia("304");
        emergencia.setDescripcionEmergencia("CLINICOS");
        emergencia.setTipoEmergencia("CLINICOS");
        emergencia.setIdSubTipoEmergencia("304010005");
        emergencia.setSubTipoEmergencia("ALERTA CIUDADANA");
        emergencia.setDomicilioCompleto(address);

        // Coordinates come from the picked point first, then the device location, and are
        // otherwise the string "0".
        if(pickedLocation != null) {
            emergencia.setLatitudEmergencia(""+pickedLocation.latitude);
            emergencia.setLongitudEmergencia(""+pickedLocation.longitude);
        }
        else if(isLocationAvailable()) {
            location = preference.getLocation();
            emergencia.setLatitudEmergencia(""+location.getLatitude());
            emergencia.setLongitudEmergencia(""+location.getLongitude());
        }
        else {
            emergencia.setLatitudEmergencia("0");
            emergencia.setLongitudEmergencia("0");
        }
        emergencia.setIdEstado(preference.getRemoteConfig().getCuestionariosKey());
        emergencia.setIdCuestionarioCiudadano(question.getIdCuestionarioCiudadano());
        body.setEmergencia(emergencia);

        body.setEmail(preference.getEmail());

        // The progress dialog stays open until showIncidence dismisses it.
        showProgressDialog(R.string.generating_incidence_covid, R.color.blue_button, R.color.white, false);

        new Gson().toJson(body);
        presenter.setCovidBody(body);
    }

    /**
     * Parses MM/dd/yyyy as local midnight and returns true only if that moment is strictly after
     * now.
     */
    public static boolean isFutureDate(String dateStr) throws ParseException
    {
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
        Date strDate = sdfDate.parse(dateStr);
        return new Date().before(strDate);
    }

    /**
     * Returns true when local midnight of the given MM/dd/yyyy date is before now, which includes
     * today.
     */
    public static boolean isPastDate(String dateStr) throws ParseException
    {
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");
        Date strDate = sdfDate.parse(dateStr);
        return new Date().after(strDate);
    }
}
