/*
 * Gives access to device data by device id, either as a snapshot returned at once or as one
 * delivered later to a ValueCallback, and creates event listeners for a device.
 */
package app.sdk.kit.service.device;

import app.panel.core.sdk.contract.EventCallback;
import app.panel.core.sdk.contract.ValueCallback;
import app.panel.core.sdk.data.DataSnapshot;

/**
 * Device service of the device cloud, found through PluginManager.
 */
public interface DeviceService {
    DataManager getDataManager();

    EventCallback createListener(String devId);

    interface DataManager {
        DataSnapshot getDevice(String devId);

        void requestDevice(String devId, ValueCallback<DataSnapshot> callback);
    }
}
