/*
 * Shows one legal text taken from the remote configuration. The caller sets the title before
 * pushing this fragment. onViewReady compares that title with the terms and privacy string
 * resources to pick which sections to join. Any other title, or a missing configuration, leaves
 * the text empty. The back icon pops the fragment back stack.
 */
package com.fenvelin.concierge.ui.modules.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvelin.concierge.api.models.responses.AboutResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class AboutDetailFragment extends BaseFragment {

    /**
     * Must be set before the view is built. It is shown as the heading and also picks the content,
     * so it has to equal the string resource exactly.
     */
    private String title = "";
    private String content = "";

    TextView tvTitle;
    TextView tvText;
    ImageView ivBack;

    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public int getLayoutView() {
            return R.layout.fragment_about_detail;
    }

    /**
     * The view binding class routes back-icon clicks here; any other id is ignored.
     */
    public void onClick(View view){

        if (view.getId() == R.id.iv_back){
            getFragmentManager().popBackStack();
        }

    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        tvTitle.setText(title);

        // Without a remote configuration, content stays empty and so does the text view.
        if(preference != null && preference.getRemoteConfig() != null) {

            AboutResponse about = preference.getRemoteConfig().getAcercaDe();

            if (title.equals(getString(R.string.terms_title))) {
                // Each section is a heading resource, a blank line and then the configured text,
                // with two blank lines between sections.
                content = getString(R.string.legal)
                        + "\n\n" + about.getAviso_legal()
                        + "\n\n\n" + getString(R.string.legislation)
                        + "\n\n" + about.getLegislacion_aplicable()
                        + "\n\n\n" + getString(R.string.use)
                        + "\n\n" + about.getAcceso_uso()
                        + "\n\n\n" + getString(R.string.damages)
                        + "\n\n" + about.getDanos_perjuicios();
            } else if (title.equals(getString(R.string.privacy_title))) {
                content = about.getAviso_privacidad()
                        + "\n\n\n" + getString(R.string.content)
                        + "\n\n" + about.getModificacion_contenido()
                        + "\n\n\n" + getString(R.string.service_terms)
                        + "\n\n" + about.getTemino_servicio()
                        + "\n\n\n" + getString(R.string.false_report)
                        + "\n\n" + about.getDenuncia_falsa()
                        + "\n\n\n" + getString(R.string.property_rights)
                        + "\n\n" + about.getPropiedad_intelectual();
            }

        }

        tvText.setText(content);

    }

}
