/*
 * Lists the emergency phones from the stored configuration and opens the dialer on the one tapped.
 * onViewReady builds the adapter, a row tap comes back through the adapter's listener to the
 * lambda built there, and the back arrow pops this fragment off the stack.
 */
package com.fenvelin.concierge.ui.modules.phoneContact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.data.models.PhonesEmergency;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class PhoneContactFragment extends BaseFragment {

    RecyclerView rvPhones;
    TextView tvTitle;

    public PhoneContactFragment() {}

    @Override
    public int getLayoutView() {
        return R.layout.fragment_phone_contact;
    }

    /**
     * Wired to the back arrow by the binding class; any other id falls through the switch and does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        // Starts with an empty list so the adapter never receives null when the configuration or
        // its phone list is missing.
        ArrayList<PhonesEmergency> phones = new ArrayList<>();
        if(preference.getConfiguration() != null && preference.getConfiguration().getTelefonos() != null) {
            phones = preference.getConfiguration().getTelefonos();
        }
        // ACTION_DIAL only puts the number into the dialer; the user still has to place the call.
        PhonesAdapter adapter = new PhonesAdapter(phones,
                phone -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.fromParts("tel", phone.getNumber(), null))));
        rvPhones.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvPhones.setLayoutManager(layoutManager);
        rvPhones.setAdapter(adapter);
    }
}
