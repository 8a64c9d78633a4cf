/*
 * Base activity that builds a shared frame with a toolbar and a container, then lets subclasses
 * place their own layout inside it. onCreate runs prepareContent, installs the frame layout, wires
 * the toolbar as the action bar with a back arrow, and attaches the presenter; onDestroy detaches
 * it. Every setContentView call other than the frame's own is redirected into the container, and
 * both setTitle overloads write to the toolbar title view.
 */
package app.panel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.sdk.kit.R;

public abstract class BasePanelActivity<V extends PanelView, T extends Presenter<V>>
        extends AppCompatActivity implements PanelView {

    public T presenter;

    public AppCompatTextView titleView = null;
    public Toolbar toolbar = null;

    public abstract void prepareContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prepareContent runs before the frame layout exists, so calling setContentView with a
        // content layout here would get a null container and throw. The presenter must be assigned
        // by this point, because attach below dereferences it.
        prepareContent();
        setContentView(R.layout.tuya_default_panel_base_activity_base);
        initTitleBar();
        // Attaching last means the toolbar and title view are ready when the presenter first
        // receives the view.
        presenter.attach((V)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null!=presenter){
            presenter.detach();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void initTitleBar() {
        titleView = findViewById(R.id.tvToolbarTitle);
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setSubtitle("");
        setupNavigation();
    }

    private void setupNavigation() {
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.tuya_default_panel_ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation arrow routes to onBackPressed, matching the system back button.
        toolbar.setNavigationOnClickListener(view -> onBackClicked(view));
    }



    @Override
    public void setContentView(int layoutResID) {
        // Only the frame layout reaches the real setContentView. Any other id is inflated and
        // added to the container, with -1 being MATCH_PARENT for both width and height.
        if (layoutResID == R.layout.tuya_default_panel_base_activity_base) {
            super.setContentView(layoutResID);
            return;
        }
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null);
        LinearLayout.LayoutParams
                params = new LinearLayout.LayoutParams(-1, -1);
        ((LinearLayout) findViewById(R.id.llContainer)).addView(view, params);
    }

    @Override
    public void setTitle(int resId) {
        // titleView is null until initTitleBar runs in onCreate, so setting a title before then
        // throws.
        titleView.setText(resId);
    }
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
