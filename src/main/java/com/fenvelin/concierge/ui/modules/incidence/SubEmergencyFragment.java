/*
 * Shows a corporation's active incident subtypes in a three-column grid and opens
 * EmergencyFragment for the one tapped, passing along the subtype and the corporation.
 * setCorporation must be called before the view is ready, because onViewReady iterates the
 * corporation's subtypes.
 */
package com.fenvelin.concierge.ui.modules.incidence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvelin.concierge.api.models.responses.CorporationResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.concierge.ui.modules.incidence.incidence.EmergencyFragment;
import com.fenvelin.serviciosmunicipales.R;

import java.util.ArrayList;

public class SubEmergencyFragment extends BaseFragment {

    RecyclerView rvSubtype;
    TextView tvCorp;

    private CorporationResponse corporation;

    public void setCorporation(CorporationResponse corporation){
        this.corporation = corporation;
    }

    @Override
    public int getLayoutView() {
        return R.layout.fragment_sub_emergency;
    }

    public void onClick(View view) {
        switch (view.getId()){
            // Only the back icon is routed here, and it pops the top entry of the fragment
            // manager's back stack.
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
        // Only subtypes whose getActivo is true are kept; with five subtypes of which two are
        // inactive, three appear and fill one grid row.
        ArrayList<CorporationResponse.Subtype> subtiposAux = new ArrayList<>();
        for(CorporationResponse.Subtype sub : corporation.getSubtiposIncidentes()){
            if(sub.getActivo()){
                subtiposAux.add(sub);
            }
        }
        // Each tap builds a new EmergencyFragment from newInstance and gives it the tapped subtype
        // and this screen's corporation.
        SubTypeAdapter adapter = new SubTypeAdapter(subtiposAux, subtype -> {
            EmergencyFragment fragment = EmergencyFragment.newInstance();
            fragment.setSubtype(subtype);
            fragment.setCorporation(corporation);
            pushFragment(fragment,true);
        });
        // Three spans per row, so the fourth item starts the second row.
        GridLayoutManager grid = new GridLayoutManager(getContext(),3);
        rvSubtype.setLayoutManager(grid);
        rvSubtype.setAdapter(adapter);
    }
}
