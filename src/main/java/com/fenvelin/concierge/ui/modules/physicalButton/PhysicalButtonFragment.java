/*
 * Shows the physical button data loaded by a RegisterButtonPresenter, the two latest alarm events,
 * and ways to register a button or open the full event list. onViewReady creates the presenter
 * with this fragment as its view and asks it for the button, and the presenter answers through
 * showButtonInfo or showButtonInfoError. showButtonInfo picks a display by comparing the button's
 * external id with the user id. Only when they match does it ask for the history, which returns
 * through showHistoric; in every other case it shows the masked name, phone and street.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.infra.data.remote.service.PhysicalButtonService;

import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.api.models.responses.PhysicalButtonResponse;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class PhysicalButtonFragment extends BaseFragment implements RegisterButtonView{

    /**
     * Filled by appComponent.inject in injectApplicationComponent, and both are handed to the
     * presenter in onViewReady.
     */
    @Inject
    Retrofit retrofit;
    @Inject
    PhysicalButtonService service;

    /*
     *   Elementos de la interfaz
     * */

    RelativeLayout lyHasbutton;
    RelativeLayout lyMainData;
    TextView tvHintButton;
    TextView tvIdButton;
    TextView tvOwnerName;
    TextView tvPhone;
    TextView tvAddress;
    ImageView ivAddrssMask;
    TextView tvAddressMask;
    TextView tvPhoneMask;
    RelativeLayout lyRegister;
    RelativeLayout lySecondaryData;
    LinearLayout lyNoButton;
    RecyclerView rvLatest;
    RelativeLayout lyLatest;
    TextView tvDoubts;

    /*
     *   Atributos
     * */

    private RegisterButtonPresenter presenter;
    /**
     * The full history last passed to showHistoric; tv_show_complete hands it to
     * EventsListFragment.
     */
    private ArrayList<ButtonHistoricResponse.ButtonHistoric> historic;

    //constructor vacio
    public PhysicalButtonFragment() {
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_physical_button;
    }

    @Override
    protected void injectApplicationComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public void onClick(View v) {
        BaseFragment fragment;
        switch (v.getId()) {
            // The back arrow and the cancel button both just pop this fragment.
            case R.id.iv_back:
            case R.id.btn_cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.tv_show_complete:
                fragment = new EventsListFragment(historic);
                pushFragment(fragment, true);
                break;
            case R.id.btn_continue:
                fragment = new RegisterButtonFragment();
                pushFragment(fragment, true);
                break;
            case R.id.iv_info:
                String info = preference.getConfiguration().getInfoBotones();
                if(!info.equals("")) {
                    try {
                        // matches tests the whole string, so only a value made entirely of digits
                        // opens the dialer; one with a space or a plus sign goes to ACTION_VIEW
                        // instead.
                        if(info.matches("[0-9]+")) {
                            startActivity(new Intent(Intent.ACTION_DIAL,
                                    Uri.fromParts("tel", info, null)));
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(info)));
                        }
                    } catch (ActivityNotFoundException e) {
                        // No app can handle this value.
                    }
                }
                break;
        }
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // The presenter must exist before loadButtonInfo runs, and showButtonInfo later uses it to
        // load the history.
        presenter = new RegisterButtonPresenter(this, service, preference, gson, retrofit, getContext());
        tvHintButton.setText(preference.getConfiguration().getHintBotones());
        presenter.loadButtonInfo();
    }

    /**
     * Keeps the first character and replaces each later one with an asterisk, so a three-letter
     * name becomes its first letter and two asterisks; an empty string stays empty.
     */
    private String maskName(String text) {
        String name = "";
        if(text.length() > 0) {
            name = text.substring(0, 1);
            for(int i = 1; i < text.length(); i++) {
                name = name + "*";
            }
        }
        return name;
    }

    /**
     * Keeps only the last four characters and stars the rest, so 5512345678 becomes ******5678; a
     * value of four or fewer characters yields an empty string rather than being shown.
     */
    private String maskPhone(String phone) {
        String number = "";
        if(phone.length() > 4) {
            for(int i = 0; i < phone.length(); i++) {
                // phone.length() - 4 is the index of the first character kept; for the ten-digit
                // example that index is 6.
                if(i >= phone.length() - 4) {
                    number = number + phone.substring(i, i+1);
                } else {
                    number = number + "*";
                }
            }
        }
        return number;
    }

    /*
     *   Implementación del contrato RegisterButtonView
     * */

    @Override
    public void showButtonInfo(PhysicalButtonResponse button) {
        // A button with no external id gets the same masked display as one whose external id
        // differs from the user's.
        if(button.getIdExterno() == null) {
            lyHasbutton.setVisibility(View.VISIBLE);
            lySecondaryData.setVisibility(View.GONE);
            tvIdButton.setVisibility(View.GONE);
            ivAddrssMask.setVisibility(View.VISIBLE);
            tvAddressMask.setVisibility(View.VISIBLE);
            tvIdButton.setText("ID. " + button.getIdPersona());
            // Each name part is masked on its own and the parts are joined with single spaces, so
            // three parts give three masked words.
            tvOwnerName.setText(maskName(button.getNombre()) + " " + maskName(button.getPaterno()) + " " +maskName(button.getMaterno()));
            tvPhoneMask.setText(maskPhone(button.getTelefono()));
            // Only the street is shown, followed by an ellipsis, in place of the full address.
            tvAddressMask.setText(button.getCalle() + "... ");
            lyRegister.setVisibility(View.VISIBLE);
            tvDoubts.setVisibility(View.VISIBLE);
            tvDoubts.setText(preference.getConfiguration().getDudasBotonFisico());
            tvPhone.setText(button.getTelefono());
            tvAddress.setText(button.getCalle() + " " +button.getNoExt() + " " + button.getColonia() + " " + button.getMunicipio() + " " + button.getEstado());
        } else if (button.getIdExterno().equals(preference.getUserId() + "")) {
            lyHasbutton.setVisibility(View.VISIBLE);
            tvIdButton.setText("ID. " + button.getIdPersona());
            tvOwnerName.setText(maskName(button.getNombre()) + " " + maskName(button.getPaterno()) + " " +maskName(button.getMaterno()));
            tvPhone.setText(button.getTelefono());
            tvAddress.setText(button.getCalle() + " " +button.getNoExt() + " " + button.getColonia() + " " + button.getMunicipio() + " " + button.getEstado());
            lySecondaryData.setVisibility(View.VISIBLE);
            tvIdButton.setVisibility(View.VISIBLE);
            ivAddrssMask.setVisibility(View.GONE);
            tvAddressMask.setVisibility(View.GONE);
            lyRegister.setVisibility(View.GONE);
            tvDoubts.setVisibility(View.GONE);
            // Replaces the masked name set a few lines above with the full name.
            tvOwnerName.setText(button.getNombre() + " " + button.getPaterno() + " " +button.getMaterno());
            // History is loaded only in this branch, so the latest events section appears only for
            // a matching button.
            presenter.loadHistoric();
        } else {
            lyHasbutton.setVisibility(View.VISIBLE);
            lySecondaryData.setVisibility(View.GONE);
            tvIdButton.setVisibility(View.GONE);
            ivAddrssMask.setVisibility(View.VISIBLE);
            tvAddressMask.setVisibility(View.VISIBLE);
            tvIdButton.setText("ID. " + button.getIdPersona());
            tvOwnerName.setText(maskName(button.getNombre()) + " " + maskName(button.getPaterno()) + " " +maskName(button.getMaterno()));
            tvPhoneMask.setText(maskPhone(button.getTelefono()));
            tvAddressMask.setText(button.getCalle() + "... ");
            lyRegister.setVisibility(View.VISIBLE);
            tvDoubts.setVisibility(View.VISIBLE);
            tvDoubts.setText(preference.getConfiguration().getDudasBotonFisico());
            tvPhone.setText(button.getTelefono());
            tvAddress.setText(button.getCalle() + " " +button.getNoExt() + " " + button.getColonia() + " " + button.getMunicipio() + " " + button.getEstado());
        }
    }

    @Override
    public void showButtonInfoError() {
        // Only shows the no-button layout and leaves the other layouts as they are.
        lyNoButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onButtonValidated() {}

    @Override
    public void showHistoric(ArrayList<ButtonHistoricResponse.ButtonHistoric> historic) {
        // The full list is kept for the complete view, while the adapter gets at most the first
        // two events.
        this.historic = historic;
        ArrayList<ButtonHistoricResponse.ButtonHistoric> tmp = new ArrayList<>();
        // The two size checks copy index 0 and index 1 only when present, so five events give two
        // rows, one event gives one row, and an empty list gives none.
        if(historic.size() > 0) {
            tmp.add(historic.get(0));
        }
        if(historic.size() > 1) {
            tmp.add(historic.get(1));
        }
        ButtonsHistoryAdapter adapter = new ButtonsHistoryAdapter(tmp,
                item -> {
                    //listener de click
                });
        rvLatest.setAdapter(adapter);
        // The latest-events section becomes visible even when the list is empty.
        lyLatest.setVisibility(View.VISIBLE);
    }
}
