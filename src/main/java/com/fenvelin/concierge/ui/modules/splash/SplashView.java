/*
 * Callbacks through which SplashPresenter reports a loaded config or a failure message.
 */
package com.fenvelin.concierge.ui.modules.splash;

public interface SplashView {

  public void onSplashReady();
  public void showError(String message);

}
