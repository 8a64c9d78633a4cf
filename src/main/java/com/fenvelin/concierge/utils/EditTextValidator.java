/*
 * Collects view helpers for input screens: pixel heights of the status and action bars, watchers
 * that rewrite typed text through regex replacement pairs, and a deferred scroll that brings a
 * field near the top of a NestedScrollView and focuses it. The action bar height builds on the
 * status bar height, and the scroll finds the field by walking up the view tree.
 */
package com.fenvelin.concierge.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

public class EditTextValidator {

    public static int getStatusBarHeight(Context context) {

        // A zero id means the platform defines no such dimension, so 0 is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }


    /**
     * Each formatter is a pair of regex and replacement, such as those in ValidationUtils, applied
     * in the order given.
     */
    public static void addTextFormatter(final EditText editText, final String[]... formatters) {
        if (editText == null)
            return;

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // With no formatters, this literal rewrite is never written back to the field.
                String input = editable.toString().replace("˜n", "ñ");

                if (formatters.length > 0) {
                    for (String[] text : formatters) {
                        input = input.replaceAll(text[0], text[1]);
                    }

                    // Writing back only when something changed stops the loop: setText fires
                    // afterTextChanged again, and that second pass finds nothing to change.
                    if (!editable.toString().equals(input)) {

                        editText.setText(input);
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        });
    }


    public static void addTextFormatter(final TextInputLayout textInputLayout, final String[]... formatters) {
        final EditText editText = textInputLayout.getEditText();

        if (editText == null)
            return;

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any error shown on the layout is cleared on every edit, before formatting.
                textInputLayout.setError(null);

                String input = editable.toString().replace("˜n", "ñ");

                if (formatters.length > 0) {
                    for (String[] text : formatters) {
                        input = input.replaceAll(text[0], text[1]);
                    }

                    if (!editable.toString().equals(input)) {

                        editText.setText(input);
                        editText.setSelection(editText.getText().length());
                    }
                }
            }
        });
    }


    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = context.getResources().getDimensionPixelSize(tv.resourceId);

        return actionBarHeight + getStatusBarHeight(context);
    }

    public static void scrollToView(final NestedScrollView scrollView, final View view, final int offset) {
        // Posting to a Handler on the calling thread's looper defers the scroll, so it runs after
        // work already queued on that thread.
        Handler handler = new Handler();

        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: a field 40 px down inside a layout at 300 px in the scroll view, with
                // offset 100, scrolls to 340 minus 100, or 240.
                scrollView.smoothScrollTo(0, getOffsetTop(view, scrollView) - offset);
                view.requestFocus();
            }
        };

        handler.post(mPendingRunnable);
    }


    // Sums the top offsets of the view and its ancestors up to the given parent.
    private static int getOffsetTop(View view, View parent) {
        // The view must lie inside parent, because the recursion stops only on reaching a direct
        // child of parent.
        if (view.getParent() == parent) {
            return view.getTop();
        } else {
            return view.getTop() + getOffsetTop((View) view.getParent(), parent);
        }
    }


}
