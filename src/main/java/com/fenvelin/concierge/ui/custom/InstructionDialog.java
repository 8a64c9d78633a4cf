/*
 * Dialog without a title bar that shows a title, a message and an image given at construction, and
 * closes when the accept button is pressed.
 */
package com.fenvelin.concierge.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvelin.serviciosmunicipales.R;

/**
 * Clase con despliegue de la información en la pantalla.
 */
public class InstructionDialog extends Dialog {

    private Button acceptButton;
    private Drawable image;
    private ImageView imageView;
    private String message;
    private TextView messageView;
    private String title;
    private TextView titleView;


    /**
     * The values are only stored here; they reach the views in onCreate, which runs when the
     * dialog is first shown.
     */
    public InstructionDialog(Context context, String title, String message, Drawable image) {
        super(context);
        this.title = title;
        this.message = message;
        this.image = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_instruction);

        this.acceptButton = (Button) findViewById(R.id.btn_accept);
        // Each lookup expects custom_dialog_instruction to contain the id, since the result is
        // used without a null check.
        this.acceptButton.setOnClickListener(v -> dismiss());

        this.imageView = (ImageView) findViewById(R.id.iv_image);
        this.imageView.setImageDrawable(this.image);

        this.messageView = (TextView) findViewById(R.id.tv_message);
        this.messageView.setText(this.message);

        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleView.setText(this.title);
    }
}
