/*
 * Callbacks the presenter uses to advance or finish the recovery flow.
 */
package com.fenvelin.concierge.ui.modules.recovery;

import com.fenvelin.concierge.ui.base.FragmentView;

public interface RecoveryView extends FragmentView {
    void onPasswordChanged();
    void showPasswordFields();
}
