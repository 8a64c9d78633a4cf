/*
 * Shows an indeterminate progress dialog after a delay. show() posts a runnable that adds the
 * fragment through a transaction 450 ms later. onCreateDialog then builds an AlertDialog from an
 * inflated layout and applies the title, colors and cancel flag that newInstance packed into the
 * arguments. Its key listener turns back presses on a non-cancelable dialog into a two-step exit,
 * showing a hint through the first available feedback host or else a toast. onStart makes the
 * window background transparent once the dialog exists.
 */
package com.fenvelin.concierge.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvelin.concierge.ui.base.FragmentView;
import com.fenvelin.concierge.ui.base.FeedbackView;
import com.fenvelin.serviciosmunicipales.R;

public class DelayedProgressDialog extends DialogFragment {
    public static final String TAG = DelayedProgressDialog.class.getSimpleName();

    private final static String TITLE = "TITLE";
    private final static String COLOR_PROGRESS = "COLOR_PROGRESS";
    private final static String COLOR_TEXT = "COLOR_TEXT";
    private final static String IS_CANCELABLE = "IS_CANCELABLE";


    /**
     * The delayed runnable in show() reads this limit and adds the dialog only while it is later
     * than the current time.
     */
    private long showDeadline;
    /**
     * The back-press hint tries this host first, then fallbackSnackBarHost; when both are null a
     * toast is shown instead.
     */
    private FeedbackView snackBarHost;
    private FragmentView fallbackSnackBarHost;
    /**
     * Set by the first back press and cleared by a runnable posted for 2 seconds later; a press
     * while it is true finishes the activity's task affinity.
     */
    boolean backPressedOnce = false;

    /**
     * The resource ids go into the arguments so they survive recreation. Pass 0 for the title or a
     * color to keep the layout's own value, because onCreateDialog applies only values above 0.
     */
    public static DelayedProgressDialog newInstance(int title, int colorProgress, int colorText, boolean cancelable) {
        DelayedProgressDialog fragment = new DelayedProgressDialog();
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(COLOR_PROGRESS, colorProgress);
        args.putInt(COLOR_TEXT,colorText);
        args.putBoolean(IS_CANCELABLE, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds the fragment without a back stack entry. commitAllowingStateLoss keeps the delayed add
     * from throwing if the activity has already saved its state, but the add may then be lost when
     * the activity is restored.
     */
    private void showInTransaction(FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // On a non-cancelable dialog the first back press only shows a hint; a second one within two seconds acts on the activity
        builder.setOnKeyListener((dialog1, keyCode, event) -> {
            // Only the key-up event counts, so one press is not handled twice.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // isCancelable() reads the fragment's own flag, not the IS_CANCELABLE argument
                // that is passed to the builder below.
                if (!isCancelable()) {
                    if (backPressedOnce) {
                        // Finishes this activity and the activities below it in the task that
                        // share its affinity.
                        ActivityCompat.finishAffinity(getActivity());
                        return true;
                    } else {
                        backPressedOnce = true;
                        if (snackBarHost != null) {
                            snackBarHost.messageSnackBar(R.string.dialog_backpressed_two_times);
                        } else if (fallbackSnackBarHost != null) {
                            fallbackSnackBarHost.messageSnackBar(R.string.dialog_backpressed_two_times);
                        } else {
                            Toast.makeText(getContext(),R.string.dialog_backpressed_two_times, Toast.LENGTH_LONG).show();
                        }
                        // Handler() uses the calling thread's looper. After 2000 ms the flag
                        // clears, so a press later than that counts as a first press again.
                        new Handler().postDelayed(() -> backPressedOnce = false, 2000);
                    }
                }
            }
            // Returning false leaves the event to the dialog's default key handling.
            return false;
        });

        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_delayed_progress,null);
        ProgressBar progress = layout.findViewById(R.id.progress);
        TextView textView = layout.findViewById(R.id.tvTitle);
        // Applies when there are no arguments; otherwise the IS_CANCELABLE value replaces it.
        builder.setCancelable(false);
        if (getArguments() != null){
            int title = getArguments().getInt(TITLE);
            int colorProgress = getArguments().getInt(COLOR_PROGRESS);
            int colorText = getArguments().getInt(COLOR_TEXT);
            builder.setCancelable(getArguments().getBoolean(IS_CANCELABLE));
            // getInt returns 0 for a missing key and resource ids are positive, so 0 means the
            // value was not given.
            if (title > 0){
                textView.setText(title);
            }
            if (colorText > 0){
                textView.setTextColor(ContextCompat.getColor(getContext(),colorText));
            }
            if (colorProgress > 0){
                // MULTIPLY tints the spinner's indeterminate drawable with the given color.
                progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(),colorProgress), PorterDuff.Mode.MULTIPLY);
            }
        }
        builder.setView(layout);
        return builder.create();
    }


    @Override
    public void onStart() {

        ProgressBar progress = getDialog().findViewById(R.id.progress);
        super.onStart();
        if (getDialog().getWindow() != null) {
            // With a transparent window background only the inflated layout's own background
            // shows.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    // The dialog is added only after a short delay
    @Override
    public void show(final FragmentManager fragmentManager, final String tag) {
        showDeadline = System.currentTimeMillis() + 500;
        showDeadline = Long.MAX_VALUE;
        // Because showDeadline is Long.MAX_VALUE, the check in run() holds, so the fragment is
        // added under the given tag 450 ms after show() returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showDeadline > System.currentTimeMillis()) {
                    showInTransaction(fragmentManager, tag);
                }
            }
        }, 450);
    }

}
