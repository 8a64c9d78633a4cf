/*
 * Builds and shows Material snackbars on an activity's content view, with optional text,
 * background and action colours. Overloads take the message as a string resource or a plain
 * string, and the fragment overloads forward to the activity ones through getActivity. A colour
 * argument of 0 leaves that part at the theme default. An action button is added only when a click
 * listener is given.
 */
package com.fenvelin.concierge.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.fenvelin.serviciosmunicipales.R;

public class SnackbarUtils {

    public static void showSnackbar(Activity activity,
                                    int textRes,
                                    int textColorRes,
                                    int backgroundColorRes,
                                    int length,
                                    int actionTextColorRes,
                                    int actionTextRes,
                                    View.OnClickListener clickListener) {

        // android.R.id.content is the root of the activity's content, so the snackbar attaches to
        // whatever layout the activity set.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), textRes, length);

        View snackbarView = snackbar.getView();

        // text color
        if (textColorRes != 0) {
            // The message view is found by its snackbar_text id; the colour ids passed in are
            // resolved against the activity.
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(activity, textColorRes));
        }

        // action text color
        if (actionTextColorRes != 0) {
            // The action colour is set even without a listener, in which case no action is shown.
            snackbar.setActionTextColor(ContextCompat.getColor(activity, actionTextColorRes));
        }

        // background color
        if (backgroundColorRes != 0) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }

        if (clickListener != null) {
            // actionTextRes is used only here, so it is ignored when clickListener is null.
            snackbar.setAction(actionTextRes, clickListener);
        }

        snackbar.show();
    }


    public static void showSnackbar(Activity activity,
                                    String text,
                                    int textColorRes,
                                    int backgroundColorRes) {

        // This short form always uses LENGTH_LONG and never adds an action.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        // text color
        if (textColorRes != 0) {
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(activity, textColorRes));
        }

        // background color
        if (backgroundColorRes != 0) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }

        snackbar.show();
    }

    public static void showSnackbar(Activity activity,
                                    String text,
                                    int textColorRes,
                                    int backgroundColorRes,
                                    int length,
                                    int actionTextColorRes,
                                    String actionText,
                                    View.OnClickListener clickListener) {

        // length goes straight to Snackbar.make, for example Snackbar.LENGTH_SHORT or a duration
        // in milliseconds.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, length);

        View snackbarView = snackbar.getView();

        // text color
        if (textColorRes != 0) {
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(activity, textColorRes));
        }

        // action text color
        if (actionTextColorRes != 0) {
            snackbar.setActionTextColor(ContextCompat.getColor(activity, actionTextColorRes));
        }

        // background color
        if (backgroundColorRes != 0) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }

        if (clickListener != null) {
            // Same as the resource version, but the action label is a plain string.
            snackbar.setAction(actionText, clickListener);
        }

        snackbar.show();
    }


    public static void showSnackbar(Fragment fragment,
                                    int textRes,
                                    int textColorRes,
                                    int backgroundColorRes,
                                    int length,
                                    int actionTextColorRes,
                                    int actionTextRes,
                                    View.OnClickListener clickListener) {

        // The fragment must be attached, because its activity supplies the content view and the
        // colour lookup.
        showSnackbar(fragment.getActivity(), textRes, textColorRes, backgroundColorRes, length, actionTextColorRes, actionTextRes, clickListener);
    }


    public static void showSnackbar(Fragment fragment,
                                    String text,
                                    int textColorRes,
                                    int backgroundColorRes) {

        // Forwards to the four-argument activity version, so the snackbar is long and has no
        // action.
        showSnackbar(fragment.getActivity(), text, textColorRes, backgroundColorRes);
    }
}
