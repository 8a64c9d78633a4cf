/*
 * Connects RegisterAddressFragment's fields to the views in its inflated layout using ButterKnife.
 * The constructor looks up each view, casts it, and assigns it to the fragment. The state,
 * municipality, colonia, continue and back views all forward clicks to the fragment's single
 * onClick method. References to those clickable views are kept so that unbind can detach their
 * listeners and clear every field it assigned.
 */
package com.fenvelin.concierge.ui.modules.register.editAccount;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.fenvelin.concierge.ui.base.BaseFragment_ViewBinding;
import com.fenvelin.serviciosmunicipales.R;

public class RegisterAddressFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private RegisterAddressFragment target;

    /**
     * These references are kept only so that unbind can remove the click listeners it attached.
     */
    private View etEstadoView;

    private View etMunicipioView;

    private View etColoniaView;

    private View btnContinueView;

    private View ivBackView;

    /**
     * Throws as soon as any required id is missing from the layout, so a changed layout fails when
     * it is bound rather than later in the fragment.
     */
    public RegisterAddressFragment_ViewBinding(RegisterAddressFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string is used in the exception message if the id is missing or has the
        // wrong view type.
        view = Utils.findRequiredView(source, R.id.et_estado, "field 'etEstado' and method 'onClick'");
        target.etEstado = Utils.castView(view, R.id.et_estado, "field 'etEstado'", EditText.class);
        etEstadoView = view;
        // DebouncingOnClickListener ignores repeated taps in quick succession before calling the
        // fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_municipio, "field 'etMunicipio' and method 'onClick'");
        target.etMunicipio = Utils.castView(view, R.id.et_municipio, "field 'etMunicipio'", EditText.class);
        etMunicipioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_colonia, "field 'etColonia' and method 'onClick'");
        target.etColonia = Utils.castView(view, R.id.et_colonia, "field 'etColonia'", EditText.class);
        etColoniaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tiStreet = Utils.findRequiredViewAsType(source, R.id.tiStreet, "field 'tiStreet'", TextInputLayout.class);
        target.etCalle = Utils.findRequiredViewAsType(source, R.id.et_calle, "field 'etCalle'", EditText.class);
        target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_cp, "field 'etPostalCode'", EditText.class);
        target.tiPostalCode = Utils.findRequiredViewAsType(source, R.id.tiPostalCode, "field 'tiPostalCode'", TextInputLayout.class);
        target.nsvContainer = Utils.findRequiredViewAsType(source, R.id.nsvContainer, "field 'nsvContainer'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
        btnContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRegisterPage = Utils.findRequiredViewAsType(source, R.id.tv_register_page, "field 'tvRegisterPage'", TextView.class);
        // The back view only has a click handler and no field on the fragment, so it is stored
        // here and nowhere else.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the fragment's view fields and removes every listener attached by the constructor, so
     * the views no longer hold a path to the fragment.
     */
    @Override
    public void unbind() {
        RegisterAddressFragment target = this.target;
        // A second call fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEstado = null;
        target.etMunicipio = null;
        target.etColonia = null;
        target.tiStreet = null;
        target.etCalle = null;
        target.etPostalCode = null;
        target.tiPostalCode = null;
        target.nsvContainer = null;
        target.btnContinue = null;
        target.tvRegisterPage = null;

        etEstadoView.setOnClickListener(null);
        etEstadoView = null;
        etMunicipioView.setOnClickListener(null);
        etMunicipioView = null;
        etColoniaView.setOnClickListener(null);
        etColoniaView = null;
        btnContinueView.setOnClickListener(null);
        btnContinueView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        // The base class is unbound last, after this subclass has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
