/*
 * Callbacks that EmergencyPresenter uses to drive its screen. Progress, snackbar, keyboard and
 * connectivity methods it also calls come from FragmentView.
 */
package com.fenvelin.concierge.ui.modules.incidence.incidence;

import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.data.models.MediaFile;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface IncidenceView extends FragmentView {

    void showErrorMessage(String error);

    void showIncidenceNotifications(NotificationResponse response);

    /**
     * Receives every field of a finished report together with the resultado of the save reply.
     */
    void onIncidenceSent(String category, String subcategory, String description, double latitude, double longitude, String comments, ArrayList<MediaFile> mediaFiles, String reportedIncidences);

    void onCodeReceived(int statusCode);

    void onSuccess();

    void showMessage(String message);

    void showMediaPrompt();
}
