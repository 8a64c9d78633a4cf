/*
 * Loads device data from an intent and reports progress to the attached DefaultPanelActivity.
 * handleIntent signals the start of loading, validates the device id extra, and obtains the device
 * service from PluginManager. It then opens a listener session for that id and looks the device up
 * in the service's data manager. Each failed check logs a reason and calls onLoadFailed before
 * returning.
 */
package app.panel.ui;

import android.content.Intent;

import app.plugin.PluginManager;
import app.device.info.Logger;
import app.panel.core.sdk.contract.ActionCallback;
import app.panel.core.sdk.contract.EventCallback;
import app.panel.core.sdk.contract.ValueCallback;
import app.panel.core.sdk.data.DataSnapshot;
import app.sdk.kit.service.device.DeviceService;

import com.tuya.smart.androiddefaultpanel.view.DefaultPanelActivity;

import java.util.Map;

public class DefaultPanelPresenter extends BasePresenter<DefaultPanelActivity> {
    public DataSnapshot device = null;
    public EventCallback deviceSession = null;
    public Map<String, Map<String, Object>> deviceCache = null;
    public PanelConfig config = new PanelConfig();

    private void bindDevice(DeviceService service, String deviceIeee) {
        deviceSession = service.createListener(deviceIeee);
        deviceSession.setCallback(new ActionCallback() {
        });
    }

    private void handleDeviceUnavailable() {
        device.getName();
        throw null;
    }

    /**
     * DP data loading
     */
    public void handleIntent(Intent intent) {

        // view must already be attached, since it is dereferenced before any check.
        view.onLoadStart();

        String devId = intent.getStringExtra("EXTRA_KEY_DEV_ID");

        // Both a missing extra and an empty string count as an invalid id.
        if (devId == null || devId.isEmpty()) {
            Logger.log("DefaultPanelPresenter", "invalid devId");
            view.onLoadFailed();
            return;
        }

        DeviceService deviceService = PluginManager.getService(DeviceService.class);

        // A null service ends loading with a failure, before any session is opened.
        if (null == deviceService) {
            Logger.log("DefaultPanelPresenter", "device service does not support");
            view.onLoadFailed();
            return;
        }

        // The listener session is opened before the device lookup, and this is the only place
        // deviceSession is assigned.
        bindDevice(deviceService, devId);

        device = deviceService.getDataManager().getDevice(devId);

        if (device != null) {
            handleDeviceUnavailable();
            throw null;
        }

        deviceService.getDataManager().requestDevice(devId, new ValueCallback<DataSnapshot>() {

        });

    }

    public void release() {
        // deviceSession is set only in bindDevice, so this needs a prior handleIntent that passed
        // both checks; otherwise it throws.
        deviceSession.start();
    }

}
