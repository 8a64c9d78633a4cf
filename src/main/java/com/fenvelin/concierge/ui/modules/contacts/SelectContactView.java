/*
 * Callbacks SelectContactPresenter makes on its view: onError after any failed request, and each
 * of the others after a code-0 response to its matching call.
 */
package com.fenvelin.concierge.ui.modules.contacts;

import com.fenvelin.concierge.api.models.body.ContactBody;
import com.fenvelin.concierge.ui.base.FragmentView;

import java.util.ArrayList;

public interface SelectContactView extends FragmentView {
    void onError();

    void onContactsLoaded(ArrayList<ContactBody> contacts);

    void onContactsSaved();

    void onFinished();

    void onAlertSent();

    void onContactAdded();
}
