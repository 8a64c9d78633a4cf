/*
 * Shows the required app version and opens its update link. onViewReady wires the button and reads
 * the cached remote config; the link it stores is what openUpdateLink later launches. btnUpdate
 * and tvVersion are filled by UpdateAppFragment_ViewBinding and must be bound before onViewReady
 * runs.
 */
package com.fenvelin.concierge.ui.modules.updateApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class UpdateAppFragment extends BaseFragment {

  /**
   * Keeps its initial value when no remote config is cached, and the button still tries to open
   * it.
   */
  private String updateLink = "";

  Button btnUpdate;
  TextView tvVersion;

  @Override
  public int getLayoutView() {
    return R.layout.fragment_update_app;
  }

  @Override
  public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
    btnUpdate.setOnClickListener( v -> openUpdateLink());
    loadVersionInfo();
  }

  private void loadVersionInfo() {
    if (preference.getRemoteConfig() != null) {

      String version = "";
      try {
        PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        version = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      updateLink = preference.getRemoteConfig().getVersion().getUpdateLinkAndroid();
      // The label shows the version required by the config, not the installed one; for example,
      // "V. 2.4.0".
      tvVersion.setText("V. " + preference.getRemoteConfig().getVersion().getVersionActualAndroid());
    }
  }

  private void openUpdateLink() {
    // The system picks the handler for the link; with no matching activity nothing opens.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse(updateLink)));
    } catch (ActivityNotFoundException e) {
      // No installed app can open this link.
    }
  }

}
