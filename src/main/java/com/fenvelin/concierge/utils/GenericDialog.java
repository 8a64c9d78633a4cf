/*
 * Shows a two-button dialog whose title and message come from string resource ids. The ids are set
 * by the constructor, saved in onSaveInstanceState and read back in onCreate, so a recreated
 * dialog shows the same text; the listener lives only in a field. ButterKnife binds the four text
 * views in onCreateView and routes both button clicks to onClick, which calls the listener and
 * then dismisses. onResume sizes the window every time the dialog comes back.
 */
package com.fenvelin.concierge.utils;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvelin.serviciosmunicipales.R;

public class GenericDialog extends DialogFragment {

    TextView tvTitle;
    TextView tvMessage;
    TextView tvCancel;
    TextView tvAccept;

    private ActionListener listener;
    private Unbinder unbinder;

    private int titleResId;
    private int messageResId;

    private static final String KEY_TITLE = "title_res_id";
    private static final String KEY_MESSAGE = "message_res_id";

    /**
     * A title of 0 hides the title view. message must be a valid string resource. A dialog
     * recreated by the system has no listener, so its buttons only dismiss it.
     */
    public GenericDialog(int title, int message, ActionListener listener) {
        super();

        this.titleResId = title;
        this.messageResId = message;
        this.listener = listener;
    }

    /**
     * Used when the framework recreates the dialog; the resource ids then come from the saved
     * state in onCreate.
     */
    public GenericDialog() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so the ids given to the constructor stay in
        // place.
        if (savedInstanceState != null) {
            titleResId = savedInstanceState.getInt(KEY_TITLE);
            messageResId = savedInstanceState.getInt(KEY_MESSAGE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving both ids is what lets onCreate restore the text after recreation.
        outState.putInt(KEY_TITLE, titleResId);
        outState.putInt(KEY_MESSAGE, messageResId);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_generic, container, false);

        unbinder = ButterKnife.bind(this, view);

        tvMessage.setText(getString(messageResId));

        if (titleResId == 0)
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setText(getString(titleResId));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unbinder stays null if onCreateView never ran, so there is then nothing to release.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The window is resized on each resume, so its width follows the current display size, for
        // example after a rotation.
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // The width is 95% of the display width: on a display 1080 pixels wide, (int)(1080 * 0.95)
        // gives 1026 pixels, while the height wraps the content.
        int maxWidth = (int) (size.x * 0.95);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setLayout(maxWidth, height);
        window.setGravity(Gravity.CENTER);
    }

    public void onClick(View v) {
        // Any id other than the two buttons returns early without dismissing; with a null listener
        // the buttons still dismiss.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null)
                    listener.onCancel();
                break;
            case R.id.tv_accept:
                if (listener != null)
                    listener.onAccept();
                break;
            default:
                return;
        }

        // Dismissal comes after the listener callback, so the callback runs while the dialog is
        // still showing.
        this.dismiss();
    }

    /**
     * onAccept is called for tv_accept and onCancel for tv_cancel, each just before the dialog
     * dismisses.
     */
    public interface ActionListener {
        void onAccept();

        void onCancel();
    }
}
