package lib.smart.sdk.activator.bean.scan;

/** Stand-in for the smart-device SDK's ScanDeviceBean (Tuya SDK, not served): a device found by a Bluetooth scan. */
public class ScanDeviceBean {
    private final String uuid;

    public ScanDeviceBean(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
