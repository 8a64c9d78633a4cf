/*
 * Connects RegisterVerificationFragment's widget fields to the inflated layout and routes clicks
 * on five views to its onClick through debouncing listeners. The constructor fills the fields and
 * listeners, and unbind undoes both and releases the target. The kept View references exist so
 * unbind can still remove the listeners after the fragment's fields are cleared.
 */
package com.fenvelin.concierge.ui.modules.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RegisterVerificationFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while bound. unbind sets it to null, so a second unbind throws.
     */
    private RegisterVerificationFragment target;

    private View sendCodeView;
    private View continueView;
    private View resendView;
    private View backView;
    private View restartView;

    public RegisterVerificationFragment_ViewBinding(final RegisterVerificationFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
        target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
        sendCodeView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        continueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        resendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These views are bound as fields only, with no click handling.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNumber'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'"
                , EditText.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.ivShield = Utils.findRequiredViewAsType(source, R.id.iv_shield, "field 'ivShield'", ImageView.class);
        // Back and restart are bound for clicks only; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restart, "method 'onClick'");
        restartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterVerificationFragment target;
        target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Fields are cleared first, then listeners are detached from the kept views, then the base
        // binding is released.
        target.btnSendCode = null;
        target.btnContinue = null;
        target.tvResend = null;
        target.etPhoneNumber = null;
        target.etVerificationCode = null;
        target.tvText = null;
        target.ivShield = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        continueView.setOnClickListener(null);
        continueView = null;
        resendView.setOnClickListener(null);
        resendView = null;
        backView.setOnClickListener(null);
        backView = null;
        restartView.setOnClickListener(null);
        restartView = null;
        super.unbind();

    }
}
