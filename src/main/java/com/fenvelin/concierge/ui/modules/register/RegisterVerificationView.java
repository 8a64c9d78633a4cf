/*
 * Callbacks the presenter uses to update the verification screen, on top of FragmentView.
 * RegisterVerificationFragment implements them and leaves the list callbacks and
 * onAlreadyRegistered empty.
 */
package com.fenvelin.concierge.ui.modules.register;

import com.fenvelin.concierge.api.models.responses.ColoniaResponse;
import com.fenvelin.concierge.api.models.responses.MunicipalityResponse;
import com.fenvelin.concierge.api.models.responses.NarrowCResponse;
import com.fenvelin.concierge.api.models.responses.StateResponse;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface RegisterVerificationView extends FragmentView {
    void showColonias(ArrayList<ColoniaResponse> colonias);

    void showMunicipalities(ArrayList<MunicipalityResponse.Municipality> municipalities);

    void showStates(ArrayList<StateResponse.State> states);

    void goToSplash();

    void restartApp();

    void showNarrowCircumstances(ArrayList<NarrowCResponse.NarrowCircumstances> narrowCircumstances);

    void stopTimerService();

    /**
     * Called after a successful register with code 0 and after each successful resend.
     */
    void startSmsRetriever();

    void onAlreadyRegistered();
}
