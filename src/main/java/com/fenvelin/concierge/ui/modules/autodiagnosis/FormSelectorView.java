/*
 * Form selector view: it receives the forms list and inherits its error, message and progress
 * calls from FeedbackView.
 */
package com.fenvelin.concierge.ui.modules.autodiagnosis;

import com.fenvelin.concierge.api.models.responses.FormsByKeyResponse;
import com.fenvelin.concierge.ui.base.FeedbackView;

import java.util.ArrayList;

public interface FormSelectorView extends FeedbackView {

    void showForms(ArrayList<FormsByKeyResponse.FormData> forms);
}
