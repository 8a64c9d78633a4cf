package lib.beacon.scanner;

import c.h.a.i_2;

/**
 * Stand-in for the beacon SDK's beacon under its readable name (KKM KBeacons SDK), which is not
 * served; it reads the same in-memory beacon as the minified c.h.a.i_2.
 */
public class BeaconDevice {
    private final i_2 beacon;

    BeaconDevice(i_2 beacon) {
        this.beacon = beacon;
    }

    public String getMac() {
        return beacon.e();
    }

    public String getName() {
        return beacon.getName();
    }

    public int getRssi() {
        return beacon.getRssi();
    }

    public int getBatteryPercent() {
        return beacon.c();
    }
}
