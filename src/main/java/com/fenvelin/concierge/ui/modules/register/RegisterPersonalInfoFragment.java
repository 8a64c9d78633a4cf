/*
 * Collects names, a birth date picked as separate day, month and year values, and gender,
 * validates them and writes them into a Profile, both during registration and when editing an
 * account. onCreate builds the profile from the fragment arguments, and onViewReady builds the
 * picker lists and fills the form from that profile. Text watchers and picker callbacks keep the
 * continue button enabled only while the required fields are set. On submit, edit mode sends the
 * profile through the edit-account presenter; otherwise it goes to RegisterVerificationFragment,
 * whose result is merged back in onActivityResult.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import core.data.source.remote.api.FormsSource;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.utils.EditTextValidator;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RegisterPersonalInfoFragment extends BaseFragment implements RegisterVerificationView, CompoundButton.OnCheckedChangeListener {

    /**
     * Becomes true on any checked-state change of either radio and is never reset to false;
     * submitForm asks for a gender only when it is still false and no other error was found.
     */
    private Boolean genderSelected = false;
    private Profile profile;

    private boolean editMode;
    private com.fenvelin.concierge.ui.modules.register.editAccount.RegisterPresenter editAccountPresenter;

    /**
     * Day, month (1 to 12) and year of the birth date; 0 means not chosen yet, and all three must
     * be non-zero before the button enables, the date is saved or the age is checked.
     */
    private int selectedDay = 0;
    private int selectedMonth = 0;
    private int selectedYear = 0;
    /**
     * Picker option lists built in onViewReady; a picked index idx maps to day or month idx + 1,
     * and monthItems is also used to display a restored month.
     */
    private ArrayList<String> monthItems;
    private ArrayList<String> dayItems;
    private ArrayList<String> yearItems;



    /**
     * Filled by appComponent.inject(this) and handed to the edit-account presenter created in
     * onCreate.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    FormsSource userRepository;
    /**
     * View fields are assigned by RegisterPersonalInfoFragment_ViewBinding and set back to null by
     * its unbind.
     */
    EditText etName;
    EditText etFirstSurname;
    EditText etSecondSurname;
    RadioButton rbMale;
    RadioButton rbFemale;
    LinearLayout lyGender;
    TextView tvDay;
    TextView tvMonth;
    TextView tvYear;
    TextView tvRegisterPage;
    Button btnContinue;
    TextInputLayout tiName;
    TextInputLayout tiFirstSurname;
    TextInputLayout tiSecondSurname;


    /**
     * Attached to all three name fields; after each edit it re-evaluates the continue button.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateContinueButton();
        }
    };

    private void updateContinueButton() {
        // Only the first name, first surname and a complete date are required; whitespace-only
        // names count as empty, and the second surname is ignored.
        Boolean btnEnable = (!etName.getText().toString().trim().isEmpty() &&
                !etFirstSurname.getText().toString().trim().isEmpty() &&
                (selectedDay != 0 && selectedMonth != 0 && selectedYear != 0));
        btnContinue.setEnabled(btnEnable);
        // The tint mirrors the enabled state: primary colour when enabled, the disabled colour
        // otherwise.
        btnContinue.setBackgroundTintList(ColorStateList.valueOf(btnEnable ? getPrimaryColor() : getResources().getColor(R.color.disable_btn)));
    }
    /**
     * Copies the form into profile. The birth date is written only when complete, zero-padded as
     * day/month/year, so day 5 and month 3 are stored as 05 and 03 before the year. Gender is
     * written only when a radio is checked, with true meaning male.
     */
    private void saveFormToProfile(){
        profile.setName(etName.getText().toString());
        profile.setFirstSurname(etFirstSurname.getText().toString());
        profile.setSecondSurname(etSecondSurname.getText().toString());

        if(selectedDay != 0 && selectedMonth != 0 && selectedYear != 0){
            String day = (selectedDay < 10 ? "0" : "") + selectedDay;
            String month = (selectedMonth < 10 ? "0" : "") + selectedMonth;
            profile.setBirthDate(day + "/" + month + "/" + selectedYear);
        }

        if(rbMale.isChecked() || rbFemale.isChecked()) {
            profile.setGender(rbMale.isChecked());
        }
    }

    /**
     * Fills only empty name fields, so typed text is not overwritten, and restores the date by
     * splitting on "/", the layout saveFormToProfile writes. A value without exactly three parts
     * is skipped, and a non-numeric part makes Integer.parseInt throw NumberFormatException.
     * monthItems must already be built, because the month label is taken from it.
     */
    private void populateFormFromProfile(){
        if(profile != null) {
            if (TextUtils.isEmpty(etName.getText())) {
                etName.setText(profile.getName());
            }

            if (TextUtils.isEmpty(etFirstSurname.getText())) {
                etFirstSurname.setText(profile.getFirstSurname());
            }

            if (TextUtils.isEmpty(etSecondSurname.getText())) {
                etSecondSurname.setText(profile.getSecondSurname());
            }

            if(profile.getBirthDate() != null){
                String date[] = profile.getBirthDate().split("/");
                if(date.length == 3) {
                    selectedDay = Integer.parseInt(date[0]);
                    selectedMonth = Integer.parseInt(date[1]);
                    selectedYear = Integer.parseInt(date[2]);

                    tvDay.setText("" + selectedDay);
                    tvMonth.setText(monthItems.get(selectedMonth - 1));
                    tvYear.setText("" + selectedYear);
                }
            }

            // One radio is always checked here, so a stored false selects female.
            if(profile.getGender()){
                rbMale.setChecked(true);
            } else{
                rbFemale.setChecked(true);
            }
        }
    }
    /**
     * Reports every missing name field but moves focus only to the first one. The age check runs
     * only on a complete date, and the gender message appears only when nothing else failed.
     * Nothing is saved unless all checks pass.
     */
    private void submitForm() {
        boolean  error = false;
        if(TextUtils.isEmpty(etName.getText())){
            tiName.setError(getString(R.string.login_enter_your_names));
            etName.requestFocus();
            error = true;
        }

        if(TextUtils.isEmpty(etFirstSurname.getText())){
            tiFirstSurname.setError(getString(R.string.login_enter_your_first_surname));
            if(!error) {
                etFirstSurname.requestFocus();
            }
            error = true;
        }

        if(selectedDay == 0 || selectedMonth == 0 || selectedYear == 0 ) {
            this.errorSnackBar(getString(R.string.login_enter_a_date));
            error = true;
        }else if(getAge() < 15) {
            this.errorSnackBar(getString(R.string.login_must_be_over_16_years_old));
            error = true;
        }

        if(!error && !genderSelected){
            this.errorSnackBar(getString(R.string.login_register_genre));
            error = true;
        }

        if(!error){
            saveFormToProfile();
            if(editMode){
                editAccountPresenter.register(profile);
            } else {
                goToVerification();
            }
        }
    }
    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The arguments carry the profile under "PROFILE" and the mode under "EDITION_MODE", the keys
     * onCreate reads back.
     */
    public static RegisterPersonalInfoFragment newInstance(Profile profile, boolean editMode){
        RegisterPersonalInfoFragment registerPersonalInfoFragment = new RegisterPersonalInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("PROFILE", profile);
        args.putBoolean("EDITION_MODE", editMode);
        registerPersonalInfoFragment.setArguments(args);
        return registerPersonalInfoFragment;
    }

    /**
     * Shows a list dialog for the tapped day, month or year label, with the matching options and
     * hint. The picked value is displayed first and then checked against the other two parts. If
     * the combination is invalid, the label reverts to its hint, an error is shown and the stored
     * field keeps its previous value.
     */
    private void showDatePicker(final TextView view){

        ArrayList<String> items = new ArrayList<>();
        String hint = "";

        switch (view.getId()) {
            case R.id.tv_day:
                items = dayItems;
                hint = getString(R.string.register_day);
                break;
            case R.id.tv_month:
                items = monthItems;
                hint = getString(R.string.register_month);
                break;
            case R.id.tv_year:
                items = yearItems;
                hint = getString(R.string.register_year);
                break;
            default:
                break;
        }

        final WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        DatePickDialog datePickDialog = new DatePickDialog(getContext(), items, hint, (value, idx) -> {
            view.setText(value);
            switch (view.getId()) {
                case R.id.tv_day:
                    if(isValidDate(idx+1, selectedMonth, selectedYear)) {
                        selectedDay = idx + 1;
                    } else{
                        view.setText(getString(R.string.register_day));
                        errorSnackBar(getString(R.string.register_incorrect_value));
                    }
                    break;
                case R.id.tv_month:
                    if(isValidDate(selectedDay, idx+1, selectedYear)) {
                        selectedMonth = idx + 1;
                    } else{
                        view.setText(getString(R.string.register_month));
                        errorSnackBar(getString(R.string.register_incorrect_value));
                    }
                    break;
                case R.id.tv_year:
                    // Year options are numeric strings, so the picked value itself is parsed
                    // rather than derived from the index.
                    int year = Integer.parseInt(value);
                    if(isValidDate(selectedDay, selectedMonth, year)) {
                        selectedYear = year;
                    }else{
                        view.setText(getString(R.string.register_year));
                        errorSnackBar(getString(R.string.register_incorrect_value));
                    }
                    break;
                default:
                    break;
            }

            updateContinueButton();
        });
        // Window attributes are copied before showing and applied after show() to stretch the
        // dialog to full width with content height.
        param.copyFrom(datePickDialog.getWindow().getAttributes());
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        datePickDialog.show();
        datePickDialog.getWindow().setAttributes(param);
    }

    /**
     * Checks a date with a non-lenient dd-MM-yyyy parse, so impossible days fail: day 31 with
     * month 4 gives "31-04-…" and is rejected. Missing parts are filled in so partial input
     * passes. Year 0 becomes 2020, a leap year, so day 29 of month 2 is accepted before a year is
     * chosen; month 0 becomes 1, which has 31 days.
     */
    private boolean isValidDate(int day, int month, int year){

        // No day is selected yet, so any month or year choice is accepted.
        if(selectedDay == 0 && day == 0){
            return true;
        }

        if(year == 0){
            year = 2020;
        }

        if(month == 0){
            month = 1;
        }

        String dayStr = (day < 10 ? "0" : "") + day;
        String monthStr = (month < 10 ? "0" : "") + month;

        DateFormat formatter;
        formatter = new SimpleDateFormat("dd-MM-yyyy");
        formatter.setLenient(false);
        try {
            formatter.parse(dayStr + "-" + monthStr + "-" + year);
        } catch(ParseException e) {
            return false;
        }

        return true;
    }

    /**
     * Whole years between the chosen birth date and today: the year difference, minus one if this
     * year's birthday is still ahead. Both sides compare zero-based Calendar.MONTH values, hence
     * selectedMonth - 1. Example: born on day 15 of month 6, and today is day 10 of month 6 twenty
     * years later, gives 20, and 10 < 15 lowers it to 19.
     */
    public int getAge() {
        int ageInt;
        GregorianCalendar now = new GregorianCalendar();
        GregorianCalendar date = new GregorianCalendar();

        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH);
        int dayNow = now.get(Calendar.DATE);

        date.set(selectedYear, selectedMonth - 1, selectedDay);

        ageInt = yearNow - date.get(Calendar.YEAR);
        if (((monthNow < date.get(Calendar.MONTH))
                || ((monthNow == date.get(Calendar.MONTH)) && dayNow < date
                .get(Calendar.DATE)))) {
            ageInt--;
        }

        // A birth date after today yields a negative value and throws here instead of returning
        // it.
        if (ageInt < 0) {
            throw new IllegalArgumentException("age < 0");
        }

        System.out.println(ageInt);

        return ageInt;
    }

    /**
     * Hides the keyboard before moving on; request code 17 must match the check in
     * onActivityResult, where the next screen's returned profile is merged.
     */
    public void goToVerification() {
        hideKeyboard();
        Fragment nextFragment = RegisterVerificationFragment.newInstance(profile);
        nextFragment.setTargetFragment(this, 17);
        pushFragment(nextFragment, true);
    }

    /**
     * RegisterVerificationView callbacks this screen does not act on are left empty.
     */
    @Override
    public void restartApp() {

    }

    @Override
    public void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipalities) {

    }

    @Override
    public void goToSplash() {

    }

    @Override
    public void showStates(ArrayList<StateResponse.State> states) {

    }

    @Override
    public void showColonias(ArrayList<ColoniaResponse> colonias) {
        // not implented
    }


    @Override
    public void showNarrowCircumstances(ArrayList<NarrowCResponse.NarrowCircumstances> narrowCircumstances) {

    }

    @Override
    public void stopTimerService() {

    }

    @Override
    public void startSmsRetriever() {

    }

    /**
     * Only a successful result tagged 17 from the verification screen is merged into profile, and
     * the extra is read under the same "PROFILE" key used for the arguments.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                Profile workingProfile = intent.getParcelableExtra("PROFILE");
                profile = Profile.merge(profile, workingProfile);
            }
        }
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_register_personal;
    }

    /**
     * Runs for both the newly checked and the unchecked radio when the selection moves, restyling
     * each one; only the checked one receives the primary tint.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        genderSelected = true;
        compoundButton.setTextColor(getResources().getColor(checked ? R.color.white : R.color.dark_gray));
        compoundButton.setBackground(getResources().getDrawable(checked ? R.drawable.box_item_select : R.drawable.box_item_unselect));
        if (checked) setTintPrimary(compoundButton);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
            case R.id.tv_month:
            case R.id.tv_year:
                showDatePicker((TextView) view);
                break;
            case R.id.btnContinue:
                // Submission also depends on isClickable() from the base fragment.
                if (isClickable()) submitForm();
                break;
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, profile stays null and populateFormFromProfile does nothing.
        if(getArguments() != null){
            editMode = getArguments().getBoolean("EDITION_MODE");

            // Editing uses the passed profile as is; registration combines the profile stored in
            // preference with the passed one through Profile.merge.
            if(editMode){
                profile = getArguments().getParcelable("PROFILE");
            } else {
                Profile account = preference.getProfile();
                Profile workingProfile = getArguments().getParcelable("PROFILE");
                profile = Profile.merge(account, workingProfile);
            }
        }

        // Created in each onCreate with this fragment as its view.
        editAccountPresenter = new com.fenvelin.concierge.ui.modules.register.editAccount.RegisterPresenter(this, userRepository, preference, gson, retrofit);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        setTintPrimary(btnContinue);
        updateContinueButton();

        // Listeners are attached before populateFormFromProfile, so restoring the gender there
        // also runs onCheckedChanged and sets genderSelected.
        rbMale.setOnCheckedChangeListener(this);
        rbFemale.setOnCheckedChangeListener(this);

        // These lists must exist before populateFormFromProfile, which reads monthItems, and
        // before any picker opens.
        monthItems = new ArrayList<>();
        monthItems.add("01");
        monthItems.add("02");
        monthItems.add("03");
        monthItems.add("04");
        monthItems.add("05");
        monthItems.add("06");
        monthItems.add("07");
        monthItems.add("08");
        monthItems.add("09");
        monthItems.add("10");
        monthItems.add("11");
        monthItems.add("12");

        dayItems = new ArrayList<>();
        // Days 1 to 31 are offered for every month; isValidDate rejects combinations that do not
        // exist.
        for (int x = 1; x < 32; x++) { dayItems.add(x + ""); }

        yearItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Years run newest first, from 15 years before the current one down to 90 years before it:
        // 76 entries, offsets 15 to 90.
        int currentYear = calendar.get(Calendar.YEAR) - 15;
        for (int x = 0; x < 76; x++) {
            yearItems.add((currentYear - x) + "");
        }

        // Edit mode hides the page indicator, relabels the button as save and shows the gender
        // block.
        if(editMode){
            tvRegisterPage.setVisibility(View.GONE);
            btnContinue.setText(getText(R.string.save));
            lyGender.setVisibility(View.VISIBLE);
        }

        populateFormFromProfile();

        EditTextValidator.addTextFormatter(tiName, ValidationUtils.DIGIT_REPLACEMENTS, ValidationUtils.SPACE_REPLACEMENTS, ValidationUtils.SPECIAL_CHAR_REPLACEMENTS);
        EditTextValidator.addTextFormatter(tiFirstSurname, ValidationUtils.DIGIT_REPLACEMENTS, ValidationUtils.SPACE_REPLACEMENTS, ValidationUtils.SPECIAL_CHAR_REPLACEMENTS);
        EditTextValidator.addTextFormatter(tiSecondSurname, ValidationUtils.DIGIT_REPLACEMENTS, ValidationUtils.SPACE_REPLACEMENTS, ValidationUtils.SPECIAL_CHAR_REPLACEMENTS);

        // Watchers are attached after the form is filled, so the restoring setText calls do not
        // trigger them; the final update makes the button reflect the restored values.
        etName.addTextChangedListener(textWatcher);
        etFirstSurname.addTextChangedListener(textWatcher);
        etSecondSurname.addTextChangedListener(textWatcher);
        updateContinueButton();
    }

    @Override
    public void onAlreadyRegistered() {
        // Returns to the previous screen after a 500 ms delay rather than at once.
        new Handler().postDelayed(() -> getFragmentManager().popBackStack(), 500);
    }
}
