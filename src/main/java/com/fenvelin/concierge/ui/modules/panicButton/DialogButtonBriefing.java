/*
 * Shows the steps to follow before pairing one kind of panic button, chosen by the type string
 * given to the constructor. onCreateView sets a picture, a title and an HTML list of steps for
 * that type. The start button hands the same string back through PairingBack and closes the
 * dialog. onResume sizes the window to 90% of the screen in each direction and centres it, or
 * closes the dialog when no listener is present.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenvelin.serviciosmunicipales.R;

public class DialogButtonBriefing extends DialogFragment {
    private ImageView ivImage, ivClose;
    private TextView tvButtonType, tvBrief;
    private Button btnStart;
    /**
     * The no-argument constructor leaves this empty string in place, so the equals checks in
     * onCreateView have a value to test. An empty string matches no type, so the iTAG picture,
     * title and text are shown.
     */
    private String type = "";
    /**
     * Only the two-argument constructor sets this field. It stays null otherwise, which is the
     * case onResume checks for.
     */
    private PairingBack listener;

    /**
     * The caller starts the pairing, so a dialog recreated by the system, which has no caller,
     * closes once resumed.
     */
    public DialogButtonBriefing() {
    }

    /**
     * Only "TYPE_FLIC", "TYPE_TUYA" and "TYPE_BEACON" get their own content. Any other value, such
     * as "TYPE_ITAG", keeps the iTAG defaults.
     */
    public DialogButtonBriefing(String type, PairingBack listener) {
        this.listener = listener;
        this.type = type;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_button_briefing, container, false);

        ivImage = v.findViewById(R.id.iv_image);
        ivClose = v.findViewById(R.id.iv_close);
        tvButtonType = v.findViewById(R.id.tv_button_type);
        tvBrief = v.findViewById(R.id.tv_brief);
        btnStart = v.findViewById(R.id.btn_start);

        ivClose.setOnClickListener(v1 -> {
            dismiss();
        });

        // The type goes back unchanged, so the caller knows which kind of button to pair. The
        // dialog then closes, leaving the next screen to the caller.
        btnStart.setOnClickListener(view -> {
            listener.onBack(type);
            dismiss();
        });

        // These defaults only tell Flic apart from everything else. The Tuya and beacon blocks
        // below overwrite picture, title and text, so they must stay after this point.
        ivImage.setImageDrawable(getResources().getDrawable(type.equals("TYPE_FLIC") ? R.drawable.back_flic : R.drawable.button_itag_scan));
        tvButtonType.setText(type.equals("TYPE_FLIC") ? "FLIC" : "iTAG");

        // The Flic text is used only for TYPE_FLIC. The iTAG text is used for every other type
        // until a later block replaces it.
        String textHTML = type.equals("TYPE_FLIC") ?
                "<p><span style=\"white-space:pre-wrap;\"><strong>1.</strong> Enciende tu botón.<br>" +
                        "<br><strong>2.</strong> Se encenderá el indicador LED de tu botón, &nbsp;si es de color ambar " +
                        "tu dispositivo esta listo para ser vinculado.<br>" +
                        "<br><strong>3.</strong> Si el indicador LED de tu botón es de color verde " +
                        "significa que tu dispositivo esta vinculado con otro equipo y tendrás que desvincularlo.<br>" +
                        "<br><strong>4</strong>. Enciende tu bluetooth y espera a que tu equipo arroje el listado " +
                        "de dispositivos detectados. <br><br>" +
                        "<strong>5.</strong> Del listado de dispositivos selecciona el que aparezca como &ldquo;Botón Flic&rdquo;.<br>" +
                        "<br><strong>6.</strong> Personaliza el nombre de tu botón.<br>" +
                        "<br><strong>7.</strong> Por último el indicador LED de tu botón debe parpadear en verde confirmando " +
                        "que está vinculado a tu equipo y después de unos segundos se apagará.</span> </p>" :
                "<p><span style=\"white-space:pre-wrap;\"><strong>1. </strong>Enciende tu botón.<br><br>" +
                        "<strong>2.</strong> El botón emitirá un beep indicando que está encendido " +
                        "y se encenderá el indicador LED de color azul. <br><br>" +
                        "<strong>3.</strong> Si el indicador LED de tu botón se apaga significa que tu dispositivo esta vinculado con otro equipo y tendrás que desvincularlo.<br>" +
                        "<br><strong>4.</strong> Enciende tu bluetooth y espera a que tu equipo arroje el listado " +
                        "de dispositivos detectados. <br><br>" +
                        "<strong>5.</strong> Del listado de dispositivos selecciona el que aparezca como &ldquo;iTAG&rdquo;.<br>" +
                        "<br><strong>6.</strong> Personaliza el nombre de tu botón.<br>" +
                        "<br><strong>7. </strong>Por último el indicador LED de tu botón debe apagarse confirmando que está vinculado a tu equipo.</span> </p>";
        // The Tuya and beacon checks are separate ifs, but a string can equal at most one of them,
        // so at most one override runs.
        if(type.equals("TYPE_TUYA")){
            tvButtonType.setText("TUYA");
            ivImage.setImageDrawable(getResources().getDrawable(R.drawable.boton_tuya));
            textHTML = "<p><span style=\"white-space: pre-wrap;\"><strong>1.</strong> Presiona el botón " +
                    "de tu smarttracker tuya y mantenlo pulsado, debería sonar y prender una luz led.</span>" +
                    "<br><br><span style=\"white-space: pre-wrap;\"><strong>2</strong>. Si no suena quizá" +
                    " no tiene batería, es necesario que lo recargues antes de usar</span><br><br>&nbsp;</p>";
        }
        // The beacon steps are built from separate paragraphs rather than line breaks. They are
        // rendered by the same fromHtml call as the other texts.
        if(type.equals("TYPE_BEACON")){
            tvButtonType.setText("BEACON");
            ivImage.setImageDrawable(getResources().getDrawable(R.drawable.beacon));
            textHTML = "<p><strong>1.&nbsp;</strong>Para iniciar verifica que tu <strong>beacon&nbsp;</strong>este encendido.</p>\n" +
                    "<p><br></p>\n" +
                    "<p><strong>2.</strong> Si presionas el botón y enciende una luz puedes comenzar el emparejamiento. Si no enciende presiona el botón por al menos 3 segundos y lanzará luces y comenzará a prender cada que presiones el botón. Puedes apagarlo manteniendo el botón presionado por al menos 7 segundos.</p>\n" +
                    "<p><br></p>\n" +
                    "<p><strong>3.</strong> Si no enciende verifica la batería.</p>\n" +
                    "<p><br></p>\n" +
                    "<p><strong>4.</strong> Después de estas instrucciones se comenzará a hacer la búsqueda de tu <strong>beacon</strong>, selecciona el que coincida con la dirección que tiene grabada en la parte de atrás y empezará la conexión.</p>\n" +
                    "<p><br></p>\n" +
                    "<p><strong>5.&nbsp;</strong>Si tu <strong>beacon&nbsp;</strong>no es detectado vuelve a intentar la búsqueda y verifica los pasos anteriores</p>";

        }

        // Html.fromHtml with a mode flag exists only from Android N. Older versions use the
        // one-argument form, so both branches render the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvBrief.setText(Html.fromHtml(textHTML, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvBrief.setText(Html.fromHtml(textHTML));
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            dismiss();
            // Returning right after dismiss skips the window sizing on a dialog that is already
            // closing.
            return;
        }
        Window window = getDialog().getWindow();
        Point size = new Point();

        int widthD;

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        // For example, a 1080 x 2340 display gives a 972 x 2106 window. The int casts drop any
        // fraction.
        widthD = (int) (size.x * 0.9);

        window.setLayout(widthD, (int) (size.y * 0.9));
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Receives exactly the type string the dialog was built with.
     */
    public interface PairingBack {
        void onBack(String type);
    }
}
