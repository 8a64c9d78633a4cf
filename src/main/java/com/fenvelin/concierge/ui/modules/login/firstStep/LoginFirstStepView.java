/*
 * Screen callbacks the login presenter needs beyond the shared fragment view.
 */
package com.fenvelin.concierge.ui.modules.login.firstStep;

import com.fenvelin.concierge.ui.base.FragmentView;

public interface LoginFirstStepView  extends FragmentView {
    void showCorporations();

    void showBlockedMessage(String welcomeMessage);
}
