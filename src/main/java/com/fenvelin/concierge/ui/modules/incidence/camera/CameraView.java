/*
 * Callbacks CameraPresenter makes into its screen for timer ticks, closing, and recorder release.
 */
package com.fenvelin.concierge.ui.modules.incidence.camera;

import com.fenvelin.concierge.ui.base.FragmentView;

public interface CameraView extends FragmentView {

    void updateTimerText();

    void closeScreen();

    void releaseMediaRecorder(boolean delete);
}
