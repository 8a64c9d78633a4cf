/*
 * Main screen view contract that adds nothing to FeedbackView.
 */
package com.fenvelin.concierge.ui.modules.home.main;

import com.fenvelin.concierge.ui.base.FeedbackView;

public interface MainView extends FeedbackView {
}
