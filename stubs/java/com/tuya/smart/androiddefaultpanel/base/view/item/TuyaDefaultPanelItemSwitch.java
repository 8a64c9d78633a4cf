package com.tuya.smart.androiddefaultpanel.base.view.item;

import android.content.Context;
import android.util.AttributeSet;

import app.panel.ui.PanelItemView;

/**
 * Stand-in for the smart-device SDK's default panel switch row (Tuya default panel, not
 * served): the SDK's own panel item view with its title.
 */
public class TuyaDefaultPanelItemSwitch extends PanelItemView {
    public TuyaDefaultPanelItemSwitch(Context context) {
        super(context);
    }

    public TuyaDefaultPanelItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
