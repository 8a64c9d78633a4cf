/*
 * Contract that BaseFragment implements so callers can drive a fragment's feedback UI:
 * disabled-code handling, GPS and network checks that show a snackbar and return false when unmet,
 * snackbars, progress and simple dialogs, toasts and hiding the keyboard. getContext and
 * getActivity are already supplied by Fragment.
 */
package com.fenvelin.concierge.ui.base;

import android.app.Activity;
import android.content.Context;

public interface FragmentView {

    void itsDisabled(int code);
    boolean hasGpsEnabledOrShowSnackbar();
    boolean hasInternetConnectionOrShowSnackbar();

    void messageSnackBar(String message);
    void messageSnackBar(int message);
    void infoSnackBar(String message);
    void errorSnackBar(String message);

    void successSnackBar(int message);
    void successSnackBar(String message);

    void showProgressDialog(int ic_logo, int title, int message, boolean indeterminate);

    void dismissProgressDialog();

    void showSimpleDialog(int titleRes, String message);

    void showToast(String message);

    Context getContext();
    Activity getActivity();

    void hideKeyboard();
}
