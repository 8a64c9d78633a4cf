package com.tuya.smart.androiddefaultpanel.view;

import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.panel.ui.PanelView;

/**
 * Stand-in for the smart-device SDK's default device panel screen (Tuya default panel, not
 * served): shows progress while the device loads and closes when it cannot be loaded.
 */
public class DefaultPanelActivity extends AppCompatActivity implements PanelView {
    public void onLoadStart() {
        setContentView(new ProgressBar(this));
    }

    public void onLoadFailed() {
        Toast.makeText(this, "The device could not be loaded", Toast.LENGTH_SHORT).show();
        finish();
    }
}
