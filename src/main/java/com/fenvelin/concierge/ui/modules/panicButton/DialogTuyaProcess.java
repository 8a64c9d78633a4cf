/*
 * Guides the user through Tuya account steps, with a mode held in processType. NEW_TUYA_ACCOUNT
 * opens the code-entry layout with the account email. Any other value opens the incorrect-password
 * layout, where one button switches to UPDATE_PSWD and another to CHANGE_PSWD. Each of these hides
 * its layout, shows the progress bar and calls the listener; startIknowPswd or startChangePswd
 * later hide the bar and show the entry form. The accept button reads the password or the code
 * according to the current processType and passes it to the matching listener method.
 */
package com.fenvelin.concierge.ui.modules.panicButton;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.serviciosmunicipales.R;

public class DialogTuyaProcess extends DialogFragment {
    private EditText etCode, etPassword;
    private TextView tvSteps, tvEmail, tvRecoverInfo;
    private Button btnAccept, btnAcceptCreate,btnKnowPswd,btnAcceptChange;
    private ImageButton ivClose;
    private LinearLayout lyStartCreate, lyIncorrectPswd, lyAccept;
    private ProgressBar progressBar;
    /**
     * setTextHTML always renders whatever this field holds at the moment. Each caller must write
     * the new markup here before calling it.
     */
    String textHTML = "";
    /**
     * Starts as the constructor's value and is changed by the two recovery buttons. The accept
     * handler reads it again on every click.
     */
    private int processType;
    private TextInputLayout tiCode,tiPassword;

    /**
     * Only NEW_TUYA_ACCOUNT, UPDATE_PSWD and CHANGE_PSWD are compared in this class. Any other
     * starting value, INCORRECT_TUYA_PASS included, opens the incorrect-password layout.
     */
    public final static int CHANGE_PSWD = 1;
    public final static int UPDATE_PSWD = 2;
    public final static int NEW_TUYA_ACCOUNT = 3;
    public final static int INCORRECT_TUYA_PASS = 4;

    private String email = "";

    private TuyaProcessInterface listener;

    /**
     * Every step reports to the listener, so a dialog recreated by the system, which has none,
     * closes once resumed.
     */
    public DialogTuyaProcess() {
    }

    public DialogTuyaProcess(String mail, int type, TuyaProcessInterface listener) {
        this.listener = listener;
        email = mail;
        processType = type;
    }

    /**
     * This uses the same split as Html.fromHtml elsewhere: the mode flag from Android N, the
     * one-argument form before.
     */
    private void setTextHTML(TextView editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            editText.setText(Html.fromHtml(textHTML, Html.FROM_HTML_MODE_COMPACT));
        } else {
            editText.setText(Html.fromHtml(textHTML));
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tuya_process, container, false);

        ivClose = v.findViewById(R.id.iv_close);
        lyStartCreate = v.findViewById(R.id.ly_start_create);
        lyIncorrectPswd = v.findViewById(R.id.ly_incorrect_pswd);
        lyAccept = v.findViewById(R.id.ly_accept);
        tvEmail = v.findViewById(R.id.tv_email);
        btnAcceptCreate = v.findViewById(R.id.btn_accept_create);
        progressBar = v.findViewById(R.id.progress);
        tvSteps = v.findViewById(R.id.tv_steps);
        btnAccept = v.findViewById(R.id.btn_accept);
        etCode = v.findViewById(R.id.et_code);
        tvRecoverInfo = v.findViewById(R.id.tv_incorrect_pswd);
        btnKnowPswd = v.findViewById(R.id.btn_i_know_pswd);
        btnAcceptChange = v.findViewById(R.id.btn_accept_change);
        etPassword = v.findViewById(R.id.et_pswd_tuya);
        tiPassword = v.findViewById(R.id.ti_password);
        tiCode = v.findViewById(R.id.ti_code);

        ivClose.setOnClickListener(view -> dismiss());

        if (processType == NEW_TUYA_ACCOUNT) {
            lyAccept.setVisibility(View.VISIBLE);
            // The email is inserted into the markup as it is, inside a strong tag.
            textHTML = "<p style=\"text-align: center;\"><span style=\"white-space:pre-wrap;\">Para usar los botones Smarttrack es necesario crear una cuenta con <strong>TUYA</strong>." +
                    "</span>&nbsp;</p>\n<p style=\"text-align: center;\"><br></p>\n<p style=\"text-align: center;\"><span style=\"white-space:pre-wrap;\">Introduce el código que te han enviado a la cuenta:" +
                    "</span> </p><p style=\"text-align: center;\"><br></p>\n<p style=\"text-align: center;\"><span style=\"white-space:pre-wrap;\"><strong>"+email+"</strong>." +
                    "</span>&nbsp;</p>\n";
            setTextHTML(tvSteps);
        }else{
            lyIncorrectPswd.setVisibility(View.VISIBLE);
            textHTML = "<p style=\"text-align: center;\">No hemos logrado acceder a tu cuenta de TUYA. El usuario registrado es :</p>\n" +
                    "<p style=\"text-align: center;\"><strong>"+email+"</strong></p>\n<p><br></p>";
            setTextHTML(tvRecoverInfo);
        }

        // In UPDATE_PSWD mode, a non-empty password goes to updatePass. In CHANGE_PSWD mode, a
        // non-empty code goes to changePass. Every other mode sends the code to
        // registerNewAccount. An empty field shows the required-field error, and the form stays.
        btnAccept.setOnClickListener(view -> {
            if(processType == UPDATE_PSWD){
                // Only an exact empty string is rejected here. A password made only of spaces
                // passes.
                if(!etPassword.getText().toString().equals("")){
                    lyAccept.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    listener.updatePass(etPassword.getText().toString());
                }else{
                    etPassword.setError(getContext().getString(R.string.required_field));
                }
            }else if(!etCode.getText().toString().equals("")){
                lyAccept.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                if(processType == CHANGE_PSWD){
                    listener.changePass(etCode.getText().toString());
                }else{
                    listener.registerNewAccount(etCode.getText().toString());
                }
            } else{
                etCode.setError(getContext().getString(R.string.required_field));
            }
        });

        btnKnowPswd.setOnClickListener(view -> {
            // The mode must be set before the listener call, so that a later accept click reads
            // the password field rather than the code.
            processType = UPDATE_PSWD;

            lyIncorrectPswd.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            listener.startIknowPass();
        });

        btnAcceptChange.setOnClickListener(view -> {
            processType = CHANGE_PSWD;

            lyIncorrectPswd.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            listener.startChangePass();
        });

        return v;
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
        // For example, a 1080-pixel-wide screen gives a 972-pixel window. The height wraps to the
        // content, unlike the briefing dialog.
        int widthD = (int) (width * 0.9);
        window.setLayout(widthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * The code field is left visible here, since only startIknowPswd hides it. The accept handler
     * then sends the code to changePass.
     */
    public void startChangePswd(){
        progressBar.setVisibility(View.GONE);
        lyAccept.setVisibility(View.VISIBLE);
        textHTML = "<p style=\"text-align: center;\"> Introduce el código que te han enviado a la cuenta:</p>\n" +
                "<p style=\"text-align: center;\"><strong>&nbsp;"+email+"</strong></p>";
        setTextHTML(tvSteps);
    }

    /**
     * Swaps the code field for the password field. With processType set to UPDATE_PSWD, the accept
     * handler then reads etPassword.
     */
    public void startIknowPswd(){
        progressBar.setVisibility(View.GONE);
        lyAccept.setVisibility(View.VISIBLE);
        etPassword.setVisibility(View.VISIBLE);
        tiPassword.setVisibility(View.VISIBLE);

        etCode.setVisibility(View.GONE);
        tiCode.setVisibility(View.GONE);
        textHTML = "<p style=\"text-align: center;\">Introduce la contraseña de tu cuenta <strong>TUYA:</strong><br><br><strong>"+email+"</strong></p>\n<p><br></p>";
        setTextHTML(tvSteps);
    }


    /**
     * registerNewAccount receives the text of the code field, as the accept handler passes it.
     */
    public interface TuyaProcessInterface {
        void startChangePass();
        void registerNewAccount(String password);
        void changePass(String code);
        void startIknowPass();
        void updatePass(String password);
    }
}
