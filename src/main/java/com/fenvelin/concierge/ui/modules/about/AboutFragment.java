package com.fenvelin.concierge.ui.modules.about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.ui.base.BaseFragment;
import com.fenvelin.serviciosmunicipales.R;

public class AboutFragment extends BaseFragment{

    TextView tvVersion;
    TextView tvDescContent;
    TextView tvCopyright;
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivArrowOne;
    ImageView ivArrowTwo;
    ImageView ivArrowThree;

    private RemoteConfigResponse remoteConfig;

    @Override
    public int getLayoutView() {
        return R.layout.fragment_about;
    }

    public void onClick(View view){

        // A new instance is created on every click, including back, but it is pushed only for the
        // terms and privacy rows.
        AboutDetailFragment fragment = new AboutDetailFragment();
        switch (view.getId()){
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.ly_terms:
                // The title passed here must match what AboutDetailFragment compares against, so
                // both sides use the same string resource.
                fragment.setTitle(getString(R.string.terms_title));
                pushFragment(fragment,true);
                break;
            case R.id.ly_privacy:
                fragment.setTitle(getString(R.string.privacy_title));
                pushFragment(fragment,true);
                break;
            case R.id.ly_references:
                ReferencesFragment referencesFragment = new ReferencesFragment();
                pushFragment(referencesFragment,true);
                break;
        }

    }

    @Override
    public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        try {
            // Reads this app's own version name. If the lookup fails, the stack trace is printed
            // and the version text keeps its layout value.
            String versionName = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;

            tvVersion.setText("V. " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        remoteConfig = preference.getRemoteConfig();

        if(remoteConfig != null) {
            tvDescContent.setText(remoteConfig.getAcercaDe().getDescripcion());
            tvCopyright.setText(remoteConfig.getAcercaDe().getCopyright());
        }

    }

}
