/*
 * Shows and edits the medical extras of the stored profile: blood type, a circumstance chosen from
 * a server catalog, and allergies and illnesses shown as chips. onCreate reads the profile from
 * preference and builds a RegisterPresenter. onViewReady sets up the widgets and then asks the
 * presenter for the catalog, which comes back through showNarrowCircumstances. Edits go straight
 * into the profile object, and Continue sends it through presenter.register; on success the
 * presenter calls onAlreadyRegistered, which pops this screen.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import core.data.source.remote.api.FormsSource;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.data.models.Profile;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.register.RegisterVerificationView;
import com.fenvelin.serviciosmunicipales.R;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;

import java.util.ArrayList;

import retrofit2.Retrofit;

/**
 * Clase View Body de registrar solicitante
 */

public class RegisterExtrasFragment extends BaseFragment implements RegisterVerificationView {
    NestedScrollView nsvContainer;

    AutoCompleteTextView atvBloodtype;

    AutoCompleteTextView atvNarrowCircumstances;

    TextView tvAllergiesEmpty;

    TextView tvIllnessesEmpty;

    EditText etIllnesses;

    EditText etAllergies;

    Button btnContinue;

    ImageButton btnAddAllergy;

    ImageButton btnAddIllness;

    FlexboxLayout flAllergiesTags;

    FlexboxLayout flIllnessesTags;

    LinearLayout temp;

    /**
     * Set by RegisterExtrasFragmentMembersInjector; both must be in place before onCreate builds
     * the presenter.
     */
    FormsSource apiManager; //API
    Retrofit retrofit; //API

    ChipCloudConfig chipConfig;

    /**
     * Backing list for circumstancesAdapter: showNarrowCircumstances refills this same instance
     * rather than replacing it, so the adapter sees new items after notifyDataSetChanged.
     */
    ArrayList<NarrowCResponse.NarrowCircumstances> narrowCircumstances = new ArrayList<>();

    /**
     * Loaded in onCreate and edited in place by the widgets; the presenter keeps this same
     * reference once register is called.
     */
    private Profile profile;
    /**
     * Null until the catalog loads or the user picks an item; while it is null, saveProfile leaves
     * the profile's own circumstance untouched.
     */
    NarrowCResponse.NarrowCircumstances selectedCircumstances;
    ArrayAdapter circumstancesAdapter;
    private ChipCloud allergyChips;
    private ChipCloud illnessChips;

    private RegisterPresenter presenter;

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_register_extras;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        profile = preference.getProfile();

        // Built once per fragment instance, so the injected apiManager and retrofit must already
        // be set when onCreate runs.
        presenter = new RegisterPresenter(this, apiManager, preference, gson, retrofit);
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        updateStatusBarColorTheme(getPrimaryColor());
        setToolbarVisibility(false);
        setTintPrimary(btnContinue);
        btnAddAllergy.setBackgroundColor(getPrimaryColor());
        btnAddIllness.setBackgroundColor(getPrimaryColor());
        // chipConfig has to exist before setupAllergies and setupIllnesses run, because each
        // passes it to a new ChipCloud.
        setupBloodtype();
        setupNarrowCircumstances();
        chipConfig = new ChipCloudConfig();
        chipConfig.a(ChipCloud.SelectMode.none);
        chipConfig.a(ContextCompat.getColor(mContext, R.color.gray_dove));
        chipConfig.b(getPrimaryColor());
        chipConfig.c(ContextCompat.getColor(mContext, R.color.white));
        chipConfig.a(ContextCompat.getColor(mContext, R.color.white), 500L);
        chipConfig.a(true);
        setupAllergies();
        setupIllnesses();

        // Called last because its reply reaches showNarrowCircumstances, which notifies the
        // circumstancesAdapter created by setupNarrowCircumstances above.
        presenter.loadCatalog();
    }

    private void setupBloodtype() {
        int bloodTypeThreshold = 0;
        // Prefills only an empty field, so text the view kept across recreation is not
        // overwritten; in that case the threshold stays 0.
        if (TextUtils.isEmpty(atvBloodtype.getText())) {
            atvBloodtype.setText(profile.getBloodtype());
            // A threshold one longer than the prefilled text keeps suggestions hidden until more
            // is typed: for a stored value of "AB+" (3 characters) the threshold becomes 4.
            // AutoCompleteTextView applies a threshold of 0 as 1.
            bloodTypeThreshold = profile.getBloodtype().length() + 1;
        }

        ArrayAdapter adapterBloodTypes = new ArrayAdapter(getContext(), R.layout.simple_list_item_white, R.id.text1, getResources().getStringArray(R.array.bloodtype));

        atvBloodtype.setAdapter(adapterBloodTypes);

        // The listener copies the text into the profile, but saveProfile also reads the field
        // directly, so typed text is saved even if this never fires.
        atvBloodtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                profile.setBloodtype(atvBloodtype.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        atvBloodtype.setThreshold(bloodTypeThreshold);
    }

    private void setupNarrowCircumstances() {

        circumstancesAdapter = new ArrayAdapter(getContext(), R.layout.simple_list_item_white, R.id.text1, narrowCircumstances);

        atvNarrowCircumstances.setAdapter(circumstancesAdapter);

        atvNarrowCircumstances.setOnItemClickListener((parent, view, position, id) -> {
            selectedCircumstances = narrowCircumstances.get(position);
        });

        atvNarrowCircumstances.setThreshold(0);
    }

    @Override
    public void stopTimerService() {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btnAddAllergy:
                // An empty field gets the required-field error and nothing is added; any non-empty
                // text, even only spaces, passes TextUtils.isEmpty and is added.
                if (TextUtils.isEmpty(etAllergies.getText()))
                    etAllergies.setError(getString(R.string.required_field));
                else
                    addAllergy(etAllergies.getText().toString());
                break;
            case R.id.btnAddIllness:
                if (TextUtils.isEmpty(etIllnesses.getText()))
                    etIllnesses.setError(getString(R.string.required_field));
                else
                    addIllness(etIllnesses.getText().toString());
                break;
            case R.id.atvBloodtype:
                atvBloodtype.showDropDown();
                break;
            case R.id.atvNarrowCircumstances:
                atvNarrowCircumstances.showDropDown();
                break;
            case R.id.btnContinue:
                if (isClickable())
                    saveProfile();
                break;
        }
    }

    private void saveProfile() {
        // Reads the blood type at save time, so it overrides whatever the dropdown listener stored
        // earlier.
        profile.setBloodtype(atvBloodtype.getText().toString());
        if (selectedCircumstances != null)
            profile.setNarrowCircumstances(selectedCircumstances);

        presenter.register(profile);
    }

    /**
     * INVISIBLE rather than GONE keeps each empty-state label's space, so the layout does not
     * shift as items are added or removed.
     */
    public void updateEmptyStates() {

        if (profile.isIllnessesEmpty())
            tvIllnessesEmpty.setVisibility(View.VISIBLE);
        else
            tvIllnessesEmpty.setVisibility(View.INVISIBLE);

        if (profile.isAllergiesEmpty())
            tvAllergiesEmpty.setVisibility(View.VISIBLE);
        else
            tvAllergiesEmpty.setVisibility(View.INVISIBLE);
    }

    /**
     * Reached from onClick only with non-empty text; the profile is updated before
     * updateEmptyStates, so the label reflects the new item.
     */
    public void addIllness(String illness) {
        hideKeyboard();
        etIllnesses.setText("");
        profile.addIllness(illness);
        illnessChips.a(illness);
        updateEmptyStates();
    }

    public void addAllergy(String allergy) {
        hideKeyboard();
        etAllergies.setText("");
        profile.addAllergy(allergy);
        allergyChips.a(allergy);
        updateEmptyStates();
    }

    public void setupAllergies() {
        allergyChips = new ChipCloud(mContext, flAllergiesTags, chipConfig);
        // The listener passed here removes by label text, not by index, then refreshes the
        // empty-state label.
        allergyChips.a((index, label) -> {
            profile.removeAllergy(label);
            updateEmptyStates();
        });

        if (profile.isAllergiesEmpty()) tvAllergiesEmpty.setVisibility(View.VISIBLE);
        else {
            tvAllergiesEmpty.setVisibility(View.INVISIBLE);
            // Existing children of flAllergiesTags are removed before the profile's allergies are
            // passed to allergyChips, so views from an earlier setup are not kept alongside them.
            flAllergiesTags.removeAllViews();
            allergyChips.a(profile.getAllergies());
        }
    }

    public void setupIllnesses() {
        illnessChips = new ChipCloud(mContext, flIllnessesTags, chipConfig);
        illnessChips.a((index, label) -> {
            profile.removeIllness(label);
            updateEmptyStates();
        });

        if (profile.isIllnessesEmpty()) tvIllnessesEmpty.setVisibility(View.VISIBLE);
        else {
            tvIllnessesEmpty.setVisibility(View.INVISIBLE);
            flIllnessesTags.removeAllViews();
            illnessChips.a(profile.getIllnesses());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open dropdown, blood type checked before circumstances, and returns
        // false; the base handling runs only when both are closed.
        if (atvBloodtype.isPopupShowing()) atvBloodtype.dismissDropDown();
        else if (atvNarrowCircumstances.isPopupShowing()) atvNarrowCircumstances.dismissDropDown();
        else return super.onBackPressed();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17 with RESULT_OK is handled; data must then carry a "PROFILE"
        // parcelable, which is merged into the current profile through Profile.merge.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            Profile _profile = data.getParcelableExtra("PROFILE");
            profile = Profile.merge(profile, _profile);
        }
    }

    /**
     * The address callbacks below are left empty because this screen has no address widgets.
     */
    @Override
    public void showStates(ArrayList<StateResponse.State> states) {

    }

    @Override
    public void showColonias(ArrayList<ColoniaResponse> colonias) {

    }

    @Override
    public void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipios) {

    }

    @Override
    public void showNarrowCircumstances(ArrayList<NarrowCResponse.NarrowCircumstances> narrowCircumstances) {
        // An empty catalog is treated as an error and leaves the current list and selection as
        // they were.
        if (narrowCircumstances.size() > 0) {
            this.narrowCircumstances.clear();

            // The incoming list is sorted in place, so it and this.narrowCircumstances share one
            // order and the index loop below can read either.
            narrowCircumstances.sort(new NarrowCResponse.ItemsSorter());

            this.narrowCircumstances.addAll(narrowCircumstances);
            circumstancesAdapter.notifyDataSetChanged();
            // Defaults to the first sorted entry, then the profile's saved entry wins by id: with
            // a saved id of 7 found at index 2, index 2 is selected; with no match the first entry
            // stays.
            selectedCircumstances = this.narrowCircumstances.get(0);

            if (profile.getNarrowCircumstances() != null)
                for (int i = 0; i < narrowCircumstances.size(); i++) {
                    if(narrowCircumstances.get(i).getId() == profile.getNarrowCircumstances().getId())
                        selectedCircumstances = narrowCircumstances.get(i);
                }

            // Passing false sets the text without filtering, so no suggestion popup opens for it.
            atvNarrowCircumstances.setText(selectedCircumstances.getNombre(), false);
        } else
            errorSnackBar(getResources().getString(R.string.all_error));
    }

    @Override
    public void onAlreadyRegistered() {
        // The 500 ms delay follows the success snackbar the presenter shows just before this call;
        // new Handler() binds to the calling thread's looper.
        new Handler().postDelayed(() -> {
            getFragmentManager().popBackStack();
        }, 500L);
    }

    @Override
    public void goToSplash() {

    }

    @Override
    public void restartApp() {

    }

    @Override
    public void startSmsRetriever() {
        // Opens MainActivity and finishes the hosting activity, so back does not return to this
        // flow.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}
