/*
 * Collects and saves the user's postal address, either as a registration step or as an edit of an
 * existing profile. onCreate builds the working Profile from the fragment arguments and creates
 * the presenter. onViewReady pre-fills the street and postal code, then asks the presenter for
 * states, which starts a cascade: showStates, then showMunicipalities, then showColonias each pick
 * or restore a selection and request the next level. onClick opens search dialogs over the loaded
 * lists and runs validateAndSave. A valid form is copied into the profile, then either sent
 * through the presenter in edit mode or passed to the verification screen.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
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
import com.fenvelin.concierge.ui.dialogs.SearchDialogFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationFragment;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationPresenter;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationView;
import com.fenvelin.concierge.utils.EditTextValidator;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import retrofit2.Retrofit;

/**
 * Registration step for the user's address; also used to edit it.
 */
public class RegisterAddressFragment extends BaseFragment implements RegisterVerificationView {

    /**
     * These views are assigned by RegisterAddressFragment_ViewBinding and set back to null in its
     * unbind, so they are only usable between binding and unbinding.
     */
    EditText etEstado;
    EditText etMunicipio;
    EditText etColonia;
    TextInputLayout tiStreet;
    EditText etCalle;
    EditText etPostalCode;
    TextInputLayout tiPostalCode;
    NestedScrollView nsvContainer;
    Button btnContinue;
    TextView tvRegisterPage;

    /**
     * Created in onCreate, after the profile has been resolved; it reports back through the
     * RegisterVerificationView callbacks below.
     */
    private RegisterVerificationPresenter presenter;
    /**
     * Each selection stays null until a list loads or the user picks an item, and validateAndSave
     * refuses to continue while any of the three is null.
     */
    private StateResponse.State selectedState;
    private MunicipalityResponse.Municipality selectedMunicipality;
    /**
     * These lists are refilled in place with clear and addAll rather than replaced, so the same
     * instances back the search dialogs and the restore loops.
     */
    private ArrayList<MunicipalityResponse.Municipality> municipalities = new ArrayList<>();
    private ArrayList<ColoniaResponse> colonias = new ArrayList<>();
    private ColoniaResponse selectedColonia;
    /**
     * Both are handed to the presenter in onCreate but never assigned in this class, so they must
     * already be set when onCreate runs.
     */
    Retrofit retrofit;
    FormsSource userRepository;
    /**
     * True shows a Save button, hides the registration page label, and makes validateAndSave
     * submit through the presenter rather than open verification.
     */
    private boolean editionMode;
    /**
     * Remains null if the fragment has no arguments; the prefill and restore methods check for
     * that case.
     */
    private Profile profile;

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_register_address;
    }

    /**
     * In edit mode the profile passed in is used as it is; otherwise the stored profile from
     * preferences is merged with the one passed in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            editionMode = getArguments().getBoolean("EDITION_MODE");

            Profile loginProfile = (Profile) getArguments().getParcelable("PROFILE");

            if (editionMode) {
                profile = loginProfile;

            } else {
                Profile savedProfile = preference.getProfile();

                profile = Profile.merge(savedProfile, loginProfile);
            }
        }
        presenter = new RegisterVerificationPresenter(this, userRepository, preference, gson, retrofit);

    }

    /**
     * Styles the screen, attaches input formatters, and sets the mode-specific labels before the
     * first data request goes out.
     */
    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        int primaryColor = getPrimaryColor();
        updateStatusBarColorTheme(primaryColor);
        setToolbarVisibility(false);
        setTintPrimary(btnContinue);

        // The postal code field gets the non-digit replacements; the street field gets the space
        // and special-character replacements.
        EditTextValidator.addTextFormatter(tiPostalCode, ValidationUtils.NON_DIGIT_REPLACEMENTS);
        EditTextValidator.addTextFormatter(tiStreet, ValidationUtils.SPACE_REPLACEMENTS, ValidationUtils.SPECIAL_CHAR_REPLACEMENTS);

        btnContinue.setText(getText(editionMode ? R.string.save : R.string.register_continue));

        tvRegisterPage.setVisibility(editionMode ? View.GONE : View.VISIBLE);

        // Pre-filling runs before any network request, so the text fields show saved values while
        // the cascading lists are still loading.
        prefillFromProfile();


        presenter.requestStates();

    }

    /**
     * Requires validateAndSave to have passed, because it dereferences selectedColonia,
     * selectedState and selectedMunicipality without null checks.
     */
    private void fillProfileFromForm() {
        profile.setPostcode(etPostalCode.getText().toString());
        profile.setStreet(etCalle.getText().toString());
        profile.setSuburbStr(selectedColonia.getDescripcion());
        // The municipality name is taken from the text field, while the suburb name and all of the
        // ids come from the selected objects.
        profile.setMunicipality(etMunicipio.getText().toString());
        profile.setIdEstado(selectedState.getIdNacionalEstado());
        profile.setIdMunicipio(selectedMunicipality.getId());
        profile.setSuburb(selectedColonia.getId());
    }

    /**
     * Only empty fields are filled, so text the user has already typed or that was restored is not
     * overwritten.
     */
    private void prefillFromProfile() {
        if (profile != null) {
            if (TextUtils.isEmpty(etPostalCode.getText()))
                etPostalCode.setText(profile.getPostcode());
            if (TextUtils.isEmpty(etCalle.getText()))
                etCalle.setText(profile.getStreet());
        }
    }

    /**
     * Selects the loaded municipality whose id equals the profile's idMunicipio and requests its
     * colonias; if nothing matches, the selection stays as it was.
     */
    private void restoreMunicipality() {
        if (profile != null) {
            for (int i = 0; i < municipalities.size(); i++) {
                if (profile.getIdMunicipio() != null && municipalities.get(i).getId() == profile.getIdMunicipio()) {
                    selectedMunicipality = municipalities.get(i);
                    etMunicipio.setText(selectedMunicipality.getDescripcion());
                    presenter.requestColonias(selectedMunicipality.getId());
                }
            }
        }
    }

    /**
     * Selects the loaded colonia whose id equals the profile's suburb id; if nothing matches,
     * selectedColonia stays null and validation will ask for it.
     */
    private void restoreColonia() {
        if (profile != null) {
            for (int i = 0; i < colonias.size(); i++) {
                if (profile.getSuburb() != null && colonias.get(i).getId() == profile.getSuburb()) {
                    selectedColonia = colonias.get(i);
                    etColonia.setText(selectedColonia.getDescripcion());
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {

        return super.onBackPressed();
    }

    /**
     * Checks run in a fixed order, and only the first failure shows a snackbar or scrolls to its
     * field. Later text-field failures still get an inline error. For example, with no colonia
     * selected and an empty street, the screen scrolls to the colonia field and the street field
     * shows its error.
     */
    private void validateAndSave() {

        boolean error = false;

        if (selectedState == null) {
            errorSnackBar(getString(R.string.register_select_state));
            EditTextValidator.scrollToView(nsvContainer, etEstado, EditTextValidator.getActionBarHeight(getContext()));
            error = true;
        }

        if (selectedMunicipality == null) {
            if (!error) {
                errorSnackBar(getString(R.string.register_select_municipality));
                EditTextValidator.scrollToView(nsvContainer, etMunicipio, EditTextValidator.getActionBarHeight(getContext()));
            }
            error = true;
        }

        if (selectedColonia == null) {
            if (!error) {
                errorSnackBar(getString(R.string.register_select_suburb));
                EditTextValidator.scrollToView(nsvContainer, etColonia, EditTextValidator.getActionBarHeight(getContext()));
            }

            error = true;
        }


        if (TextUtils.isEmpty(etPostalCode.getText())) {
            tiPostalCode.setError(getString(R.string.login_enter_postalcode));
            if (!error)
                EditTextValidator.scrollToView(nsvContainer, etPostalCode, EditTextValidator.getActionBarHeight(getContext()));
            error = true;
        } else if (etPostalCode.length() < 5) {
            tiPostalCode.setError(getString(R.string.login_enter_valid_postcode));
            if (!error)
                EditTextValidator.scrollToView(nsvContainer, etPostalCode, EditTextValidator.getActionBarHeight(getContext()));
            error = true;
        }

        if (TextUtils.isEmpty(etCalle.getText())) {
            tiStreet.setError(getString(R.string.login_enter_street));
            if (!error)
                EditTextValidator.scrollToView(nsvContainer, etCalle, EditTextValidator.getActionBarHeight(getContext()));
            error = true;
        }

        // Nothing is saved or navigated unless every check above has passed.
        if (!error) {
            fillProfileFromForm();
            if (editionMode) {
                presenter.registerProfile(profile);
            } else {
                goToVerification();
            }
        }

    }

    /**
     * The argument keys written here must match the ones read back in onCreate.
     */
    public static RegisterAddressFragment newInstance(Profile profile, boolean editionMode) {
        RegisterAddressFragment fragment = new RegisterAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PROFILE", profile);
        bundle.putBoolean("EDITION_MODE", editionMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Request code 17 is what onActivityResult checks for before merging the profile returned from
     * verification.
     */
    public void goToVerification() {
        hideKeyboard();
        Fragment fragment = RegisterVerificationFragment.newInstance(profile);
        fragment.setTargetFragment(this, 17);
        pushFragment(fragment, true);
    }

    /**
     * An empty or null list shows an error snackbar instead of opening the dialog.
     */
    public void showSearchDialog(ArrayList<? extends Object> items, String title, SearchDialogFragment.SelectionListener listener) {
        if (items != null && items.size() > 0) {
            DialogFragment dialog = new SearchDialogFragment(title, getPrimaryColor(), items, listener);
            dialog.show(getActivity().getSupportFragmentManager(), null);
            dialog.setCancelable(true);
        } else {
            errorSnackBar("No hay datos para mostrar!");
        }
    }

    /**
     * Opens MainActivity and finishes the hosting activity, so this screen is left behind after
     * the presenter calls back.
     */
    @Override
    public void startSmsRetriever() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void stopTimerService() {

    }

    @Override
    public void goToSplash() {

    }

    /**
     * The first state is always selected automatically; choosing a state has no dialog of its own
     * in onClick.
     */
    @Override
    public void showStates(ArrayList<StateResponse.State> states) {
        if (states.size() > 0) {
            selectedState = states.get(0);
            etEstado.setText(selectedState.getDescripcion());

            presenter.requestCorporations();
        } else {
            errorSnackBar(getResources().getString(R.string.all_error));
        }
    }

    /**
     * When isMOR() or isQRO() holds, the list is kept so the user can choose and the profile's
     * municipality is restored. Otherwise the first municipality is selected automatically and its
     * colonias are requested at once.
     */
    @Override
    public void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipalities) {

        if (isMOR() || isQRO()) {
            this.municipalities.clear();
            this.municipalities.addAll(municipalities);
            restoreMunicipality();
        } else {
            if (municipalities.size() > 0) {
                selectedMunicipality = municipalities.get(0);
                etMunicipio.setText(selectedMunicipality.getDescripcion());
                presenter.requestColonias(selectedMunicipality.getId());

            } else {
                errorSnackBar(getResources().getString(R.string.all_error));
            }
        }
    }

    /**
     * Each new list replaces the previous one, and the profile's suburb is matched against it.
     */
    @Override
    public void showColonias(ArrayList<ColoniaResponse> colonias) {
        this.colonias.clear();
        this.colonias.addAll(colonias);
        restoreColonia();
    }

    @Override
    public void showNarrowCircumstances(ArrayList<NarrowCResponse.NarrowCircumstances> narrows) {

    }

    @Override
    public void restartApp() {

    }

    /**
     * The municipality picker only responds when isMOR() or isQRO() holds. Every action also
     * requires isClickable().
     */
    public void onClick(View view) {
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();

        switch (view.getId()) {
            case R.id.et_municipio:
                if (isMOR() || isQRO()) {
                    if (isClickable()) {
                        if (municipalities.size() > 0) {
                            showSearchDialog(municipalities, getString(R.string.register_municipality), new SearchDialogFragment.SelectionListener() {
                                @Override
                                public void onStateSelected(StateResponse.State data) {

                                }

                                @Override
                                public void onMunicipalitySelected(MunicipalityResponse.Municipality data) {
                                    // The colonia state is cleared before the new municipality's
                                    // colonias are requested, so a suburb from the previous
                                    // municipality cannot be submitted.
                                    selectedColonia = null;
                                    etColonia.setText("");
                                    colonias.clear();
                                    selectedMunicipality = data;
                                    etMunicipio.setText(selectedMunicipality.getDescripcion());
                                    presenter.requestColonias(selectedMunicipality.getId());
                                    hideKeyboard();
                                }

                                @Override
                                public void onColoniaSelected(ColoniaResponse data) {

                                }
                            });
                        } else {
                            errorSnackBar("No hay datos para mostrar!");
                        }
                    }
                }
                break;
            case R.id.et_colonia:

                // Colonias are only available once a municipality has been selected and
                // showColonias has filled the list.
                if (isClickable()) {
                    if (colonias.size() > 0) {
                        showSearchDialog(colonias, getString(R.string.register_suburb), new SearchDialogFragment.SelectionListener() {
                            @Override
                            public void onStateSelected(StateResponse.State data) {

                            }

                            @Override
                            public void onMunicipalitySelected(MunicipalityResponse.Municipality data) {

                            }

                            @Override
                            public void onColoniaSelected(ColoniaResponse data) {
                                selectedColonia = data;
                                etColonia.setText(selectedColonia.getDescripcion());
                                hideKeyboard();
                            }
                        });
                    } else {
                        errorSnackBar(getString(R.string.register_data));

                    }
                }

                break;
            case R.id.btnContinue:
                if (isClickable()) {
                    validateAndSave();
                }
                break;
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * The 500 ms delay leaves this screen visible briefly before the back stack is popped.
     */
    @Override
    public void onAlreadyRegistered() {

        // Go back to the previous screen after a short delay
        Handler handler = new Handler();
        handler.postDelayed(() -> getFragmentManager().popBackStack(), 500);


    }

    /**
     * The returned profile is merged into the current one rather than replacing it, so fields that
     * verification does not return are kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (resultCode == Activity.RESULT_OK) {
                Profile profile = data.getParcelableExtra("PROFILE");
                this.profile = Profile.merge(this.profile, profile);
            }
        }
    }

}
