package com.fenvelin.concierge.ui.modules.autodiagnosis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Shown when the questionnaire's answers call for no incidence: a calming message and a way back.
 */
public class TakeItEasyFragment extends BaseFragment {

    @Override
    public int getLayoutView() {
        return R.layout.fragment_take_it_easy;
    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
    }

    public void onClick(View view) {
        getFragmentManager().popBackStack();
    }
}
