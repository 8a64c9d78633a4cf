/*
 * Callbacks the register presenter uses to show button info, its failure, the history list and a
 * successful validation, on top of FragmentView.
 */
package com.fenvelin.concierge.ui.modules.physicalButton;

import com.fenvelin.concierge.api.models.responses.ButtonHistoricResponse;
import com.fenvelin.concierge.api.models.responses.PhysicalButtonResponse;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface RegisterButtonView extends FragmentView {

    void showButtonInfo(PhysicalButtonResponse response);

    void showButtonInfoError();

    void showHistoric(ArrayList<ButtonHistoricResponse.ButtonHistoric> historics);

    void onButtonValidated();
}
