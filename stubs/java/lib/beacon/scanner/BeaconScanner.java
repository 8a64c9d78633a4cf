package lib.beacon.scanner;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import c.h.a.i_2;
import c.h.a.j_2;

/**
 * Stand-in for the beacon SDK's scanner under its readable name (KKM KBeacons SDK), which is not
 * served. It drives the same in-memory beacon manager as the minified c.h.a.j_2, where a run or
 * test makes beacons appear (j_2.beaconAppears).
 */
public class BeaconScanner {
    public interface BeaconScanCallback {
        void onBeaconDiscovered(BeaconDevice[] beacons);

        void onCentralBleStateChang(int state);

        void onScanFailed(int errorCode);
    }

    private final j_2 manager;
    public BeaconScanCallback scanCallback;

    private BeaconScanner(j_2 manager) {
        this.manager = manager;
    }

    /** Null when the phone has no Bluetooth LE. */
    public static BeaconScanner getInstance(FragmentActivity activity) {
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return null;
        return new BeaconScanner(j_2.a(activity));
    }

    public void setRssiThreshold(int minimumRssi) {
        manager.a(Integer.valueOf(minimumRssi));
    }

    public void setScanMode(int scanMode) {
        manager.b(scanMode);
    }

    public void setScanFilter(int advertisementTypes) {
        manager.a(advertisementTypes);
    }

    public int startScan() {
        manager.a = new j_2.c_2() {
            @Override
            public void onBeaconDiscovered(i_2[] beacons) {
                BeaconDevice[] devices = new BeaconDevice[beacons.length];
                for (int i = 0; i < beacons.length; i++) devices[i] = new BeaconDevice(beacons[i]);
                if (scanCallback != null) scanCallback.onBeaconDiscovered(devices);
            }

            @Override
            public void onCentralBleStateChang(int state) {
                if (scanCallback != null) scanCallback.onCentralBleStateChang(state);
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (scanCallback != null) scanCallback.onScanFailed(errorCode);
            }
        };
        return manager.a();
    }

    public void stopScan() {
        manager.b();
    }
}
