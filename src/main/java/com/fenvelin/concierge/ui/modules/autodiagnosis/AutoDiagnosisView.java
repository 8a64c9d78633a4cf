/*
 * Callbacks the presenter uses to draw results on the diagnosis screen, on top of the progress,
 * snackbar and keyboard calls inherited from FragmentView.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import com.fenvelin.concierge.api.models.responses.BigFormResponse;
import com.fenvelin.concierge.api.models.responses.IncidenceResponse;
import com.fenvelin.concierge.api.models.responses.NotificationResponse;
import com.fenvelin.concierge.api.models.responses.QuestionResponse;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface AutoDiagnosisView extends FragmentView {
    void showIncidence(int code, IncidenceResponse.Response resultado);
    void showBigForm(BigFormResponse response);
    void showQuestion(QuestionResponse response);
    void showQuestionAnswer(QuestionResponse response);
    void showNotifications(ArrayList<NotificationResponse.Notification> resultado);
    /**
     * On success it receives the inverse of the saved push flag, and on failure the flag
     * unchanged.
     */
    void showPushSetting(Boolean enable);
}
