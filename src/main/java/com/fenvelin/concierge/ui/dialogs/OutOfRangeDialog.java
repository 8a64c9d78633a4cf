/*
 * Tells the user they are outside a named zone. It shows the zone name and a close button that
 * notifies an optional listener before dismissing. A call row dismisses the dialog and opens the
 * phone dialer with a fixed number. The zone name survives recreation through the saved state, and
 * onResume centers the window and widens it to 95% of the screen width.
 */
package com.fenvelin.concierge.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.serviciosmunicipales.R;

public class OutOfRangeDialog extends DialogFragment {

    private String zoneName;

    private LinearLayout callLayout;
    private TextView zoneText;
    private ImageView btnClose;
    private OnCloseListener closeListener;

    /**
     * The framework uses this public no-argument constructor when it recreates the fragment;
     * zoneName is then read back in onCreate.
     */
    public OutOfRangeDialog() {
    }

    /**
     * The zone name is kept in the saved state, so a dialog recreated by the system shows it
     * again; such a dialog has no close listener.
     */
    public OutOfRangeDialog(String name, OnCloseListener onCloseListener){
        this.zoneName = name;
        this.closeListener = onCloseListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            zoneName = savedInstanceState.getString("zoneName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("zoneName", zoneName);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_out_of_range, container, false);

        btnClose = (ImageView) view.findViewById(R.id.btn_close);
        // The listener is optional, and dismiss() runs either way.
        btnClose.setOnClickListener(v -> {
            if (closeListener != null)
                closeListener.onClose();
            dismiss();
        });

        zoneText = (TextView) view.findViewById(R.id.tv_zone);
        zoneText.setText(zoneName);

        callLayout = (LinearLayout) view.findViewById(R.id.ly_call);
        callLayout.setOnClickListener((View v) -> {
            dismiss();
            // ACTION_DIAL only opens the dialer with the number filled in and the user still
            // places the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "911", null));
            startActivity(intent);
        });

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // For example, a 1080 px wide display gives a 1026 px wide window, and the height follows
        // the content.
        int width = (int) (size.x * 0.95);

        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
