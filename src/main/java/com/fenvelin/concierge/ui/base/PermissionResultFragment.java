/*
 * DialogFragment that turns the platform permission callback into a PermissionResult built with
 * the host activity and passes it to a one-argument hook. That hook does nothing until a subclass
 * overrides it, which is the same path BaseFragment uses.
 */
package com.fenvelin.concierge.ui.base;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.concierge.data.models.PermissionResult;

public class PermissionResultFragment extends DialogFragment {

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onRequestPermissionsResult(PermissionResult.getResult(getActivity(), requestCode, permissions, grantResults));
    }

    public void onRequestPermissionsResult(PermissionResult permissionResult) {

    }

}
