/*
 * Feedback callbacks a screen exposes: a disabled-code notice, snackbars, and a progress dialog it
 * can show, dismiss and query.
 */
package com.fenvelin.concierge.ui.base;

public interface FeedbackView {

    void itsDisabled(int message);

    void messageSnackBar(int message);
    void errorSnackBar(String message);

    void showProgressDialog(int ic_logo, int title, int message, boolean indeterminate);

    void dismissProgressDialog();

    boolean isProgressShowing();
}
