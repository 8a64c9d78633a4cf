/*
 * Shows the dialog_learn_share layout as a dialog that its accept button simply dismisses. Each
 * time it resumes, the window is resized to 90% of the display width, wraps its content vertically
 * and is centred.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.serviciosmunicipales.R;

public class LearnShareDialogFragment extends DialogFragment {

    private Button acceptButton;

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.dialog_learn_share, container, false);

        this.acceptButton = contentView.findViewById(R.id.btn_accept);

        this.acceptButton.setOnClickListener(view -> {
            dismiss();
        });

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        int width = size.x;
        int height = size.y;


        // Width scales with the display: a 1080 px wide display gives 1080 × 0.9 = 972 px, and the
        // cast truncates any fraction.
        window.setLayout((int) (width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

    }

}
