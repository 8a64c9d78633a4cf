package com.tuya.smart.androiddefaultpanel.base.view.item;

import android.content.Context;
import android.util.AttributeSet;

import app.panel.ui.PanelItemView;

/**
 * Stand-in for the smart-device SDK's default panel button row (Tuya default panel, not
 * served): the SDK's own panel item view with its title.
 */
public class TuyaDefaultPanelItemButton extends PanelItemView {
    public TuyaDefaultPanelItemButton(Context context) {
        super(context);
    }

    public TuyaDefaultPanelItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
