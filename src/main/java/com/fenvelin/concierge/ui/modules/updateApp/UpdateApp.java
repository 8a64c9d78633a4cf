package com.fenvelin.concierge.ui.modules.updateApp;

import android.os.Bundle;

import com.fenvelin.concierge.ui.base.BaseActivity;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Opened when the installed version differs from the one the remote config requires.
 */
public class UpdateApp extends BaseActivity {

  @Override
  public int getLayoutRes() {
    return R.layout.activity_update_app;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // A recreated activity gets its screen back from the fragment manager.
    if (savedInstanceState == null) showFragment(new UpdateAppFragment(), false);

  }
}
