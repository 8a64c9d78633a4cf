/*
 * Shows, hides or toggles the soft keyboard through the system InputMethodManager.
 */
package com.fenvelin.concierge.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {

        // A null activity is ignored.
        if (activity != null) {
            View view = activity.getCurrentFocus();

            if (view == null) {
                // With nothing focused, a new view stands in so there is still a view to read a
                // window token from.
                view = new View(activity);
            }

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showKeyboard(Context context, EditText etWatch) {
        // The field is made focusable first so that requestFocus can succeed before the keyboard
        // is asked for.
        etWatch.setFocusable(true);
        etWatch.setFocusableInTouchMode(true);
        etWatch.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etWatch, 0);
    }
}
