/*
 * Lets the user pick a duration through four option buttons that share one click listener,
 * onOptionClick. That listener records the choice in minutes, using 0 for a typed value, and
 * repaints the buttons so only the chosen one uses the tinted drawable. The accept handler reads
 * minutes and, when it is 0, validates and parses the text field first. It then starts the
 * service, notifies the listener and dismisses. onResume sizes the window, or closes dialogs that
 * lack a listener.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.utils.EditTextValidator;
import com.fenvelin.concierge.utils.ValidationUtils;
import com.fenvelin.concierge.utils.buttonbltht.TrackingService;
import com.fenvelin.serviciosmunicipales.R;

/**
 * Dialog for choosing a sharing duration of 10, 20 or 30 minutes, or a typed value. Confirming
 * starts TrackingService for that many minutes and then notifies the listener.
 */
public class ShareDialogFragment extends DialogFragment {
    private Button acceptButton;
    private Button button10;
    private Button button20;
    private Button button30;
    private Button otherButton;
    private LinearLayout minutesLayout;
    private EditText minutesEditText;
    private TextInputLayout minutesInputLayout;
    private OnMinutesSetListener listener;
    /**
     * Chosen duration: 10, 20 or 30 for the presets, or 0 while the typed option is selected. It
     * starts at 10 to match button10 being highlighted in onCreateView.
     */
    private int minutes = 10;
    private Drawable optionDrawable;
    private Drawable selectedDrawable;
    private int unselectedTextColor;
    private int selectedTextColor;
    /**
     * Applied to selectedDrawable in onCreateView; it stays 0 when the no-argument constructor was
     * used.
     */
    private int tintColor;

    public interface OnMinutesSetListener {
        void onConfirmed(boolean isIndefinitely);
    }

    /**
     * Fragments need a public no-argument constructor for system recreation. Such instances keep a
     * null listener and a tint of 0.
     */
    public ShareDialogFragment() {
    }

    /**
     * The tint colour is applied only to the background of the selected option. A dialog recreated
     * by the system has no listener to turn the caller's switch on, so it closes once resumed.
     */
    public ShareDialogFragment(int tintColor, OnMinutesSetListener listener) {
        this.listener = listener;
        this.tintColor = tintColor;
    }

    /**
     * Sends the value of minutes at call time, so callers must set it first; the typed path
     * assigns it just before calling.
     */
    private void startTrackingService() {
        Intent serviceIntent = new Intent(getContext(), TrackingService.class);
        serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
        serviceIntent.putExtra(TrackingService.EXTRA_MINUTES, minutes);
        getActivity().startService(serviceIntent);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.dialog_share, container, false);

        optionDrawable = getActivity().getDrawable(R.drawable.button_option);
        selectedDrawable = getActivity().getDrawable(R.drawable.button_blue);

        DrawableCompat.setTint(selectedDrawable, tintColor);

        unselectedTextColor = getResources().getColor(R.color.gray_medium);
        selectedTextColor = getResources().getColor(R.color.white);

        this.acceptButton = contentView.findViewById(R.id.btn_accept);
        this.button10 = contentView.findViewById(R.id.btn_10);
        this.button20 = contentView.findViewById(R.id.btn_20);
        this.button30 = contentView.findViewById(R.id.btn_30);
        this.otherButton = contentView.findViewById(R.id.btn_other);
        this.minutesLayout = contentView.findViewById(R.id.ly_minutes);
        this.minutesEditText = contentView.findViewById(R.id.et_minutes);
        this.minutesInputLayout = contentView.findViewById(R.id.ti_minutes);

        EditTextValidator.addTextFormatter(minutesInputLayout, ValidationUtils.NON_DIGIT_REPLACEMENTS, ValidationUtils.LEADING_WHITESPACE_REPLACEMENTS);

        this.acceptButton.setOnClickListener(view -> {
            // 0 means a custom duration typed by the user
            if (this.minutes != 0) {
                startTrackingService();
                // Preset durations report true to the listener and typed ones report false.
                listener.onConfirmed(true);
            } else {
                // With the typed option, empty text or zero shows an error and keeps the dialog
                // open. Otherwise the value (four digits at most) is stored in minutes before the
                // service starts.
                if (!TextUtils.isEmpty(minutesEditText.getText()) && Integer.parseInt(minutesEditText.getText().toString()) > 0) {
                    minutes = Integer.parseInt(minutesEditText.getText().toString());
                    startTrackingService();
                    listener.onConfirmed(false);
                } else {
                    minutesInputLayout.setError(getString(R.string.required_field));
                    return;
                }
            }

            // Reached only after the service was started and the listener notified.
            dismiss();
        });

        this.button10.setOnClickListener(onOptionClick);
        this.button20.setOnClickListener(onOptionClick);
        this.button30.setOnClickListener(onOptionClick);
        this.otherButton.setOnClickListener(onOptionClick);

        // The initial highlight matches the default minutes of 10. The other buttons keep their
        // layout backgrounds until an option is clicked.
        this.button10.setBackground(this.selectedDrawable);
        this.button10.setTextColor(this.selectedTextColor);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();

        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = size.x;
        int height = size.y;


        // 90% of the display width, e.g. a 720 px wide display gives 648 px, while the height
        // wraps the content.
        window.setLayout((int) (width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * Resets all four buttons to the unselected look and hides the typed-minutes field first. Each
     * click therefore leaves one option highlighted, and the field is shown only for the typed
     * option.
     */
    private View.OnClickListener onOptionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            button10.setBackground(optionDrawable);
            button10.setTextColor(unselectedTextColor);
            button20.setBackground(optionDrawable);
            button20.setTextColor(unselectedTextColor);
            button30.setBackground(optionDrawable);
            button30.setTextColor(unselectedTextColor);
            otherButton.setBackground(optionDrawable);
            otherButton.setTextColor(unselectedTextColor);

            minutesLayout.setVisibility(View.GONE);

            // Stays null for an unrecognised id; every option is then left unselected and minutes
            // is unchanged.
            Button selectedButton = null;

            switch (v.getId()) {
                case R.id.btn_10:
                    selectedButton = button10;
                    minutes = 10;
                    break;
                case R.id.btn_20:
                    selectedButton = button20;
                    minutes = 20;
                    break;
                case R.id.btn_30:
                    selectedButton = button30;
                    minutes = 30;
                    break;
                case R.id.btn_other:
                    selectedButton = otherButton;
                    // 0 is the sentinel that makes the accept handler read the typed field
                    // instead.
                    minutes = 0;
                    minutesLayout.setVisibility(View.VISIBLE);
                    break;
            }

            if (selectedButton != null) {
                selectedButton.setBackground(selectedDrawable);
                selectedButton.setTextColor(selectedTextColor);
            }
        }
    };
}
