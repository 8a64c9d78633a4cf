/*
 * Screen where the user types a key for a physical button and submits it for validation. Views are
 * bound by field and the service and Retrofit are injected. Once the view is ready, a
 * RegisterButtonPresenter is built from them. Continue packs the session's person id and phone
 * plus the typed key into a ValidateButtonBody, and a successful validation pops the fragment off
 * the back stack.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import core.infra.data.remote.service.PhysicalButtonService;

import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.api.models.body.ValidateButtonBody;
import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.api.models.responses.PhysicalButtonResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class RegisterButtonFragment extends BaseFragment implements RegisterButtonView {
    EditText et_key;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_register_button;
    }

    private RegisterButtonPresenter presenter;

    @Override
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    /**
     * Written directly by RegisterButtonFragment_MembersInjector, so these must stay
     * package-visible.
     */
    PhysicalButtonService apiService;
    Retrofit retrofit;

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        // The presenter is created only here, so onClick must not run before the view is ready.
        presenter = new RegisterButtonPresenter(this, apiService, preference, gson, retrofit, getContext());
    }

    @Override
    public void showButtonInfo(PhysicalButtonResponse response) {

    }

    @Override
    public void showButtonInfoError() {

    }

    @Override
    public void showHistoric(ArrayList<ButtonHistoricResponse.ButtonHistoric> historics) {

    }

    @Override
    public void onButtonValidated() {
        getFragmentManager().popBackStack();
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.btn_continue:
                ValidateButtonBody body = new ValidateButtonBody();
                // Concatenating with an empty string gives the id's text form; for example, an id
                // of 42 becomes "42".
                body.setIdPersona("" + preference.getPersonId());
                body.setNoSerie(et_key.getText().toString());
                body.setTelefonoTitular(preference.getPhone());
                presenter.validateButton(body);
                break;

        }
    }
}
