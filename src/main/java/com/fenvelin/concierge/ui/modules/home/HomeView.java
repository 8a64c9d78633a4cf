/*
 * Screen callbacks HomePresenter invokes, in addition to the dialog, snackbar and connectivity
 * helpers inherited from FragmentView.
 */
package com.fenvelin.concierge.ui.modules.home;

import com.fenvelin.concierge.ui.base.FragmentView;

public interface HomeView extends FragmentView {

	void onSessionExpired();

	void showResult(String message);

	void showCallDialog();

	void openChat(String reportId, Double latitude, Double longitude);

	void showFollowUp();
}
