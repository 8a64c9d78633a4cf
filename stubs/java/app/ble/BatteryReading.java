package app.ble;

/** Stand-in for the Flic 2 library's battery level (io.flic:flic2lib-android BatteryLevel), which is not served. */
public class BatteryReading {
    private final int percentage;

    BatteryReading(int percentage) {
        this.percentage = percentage;
    }

    public int getPercentage() {
        return percentage;
    }
}
