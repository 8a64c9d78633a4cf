package c.h.a.d;

/**
 * Stand-in for the beacon SDK's trigger configuration (KKM KBeacons SDK, minified as
 * c.h.a.d.n_2): trigger index and type, and a(action) sets what the trigger does (16: report to
 * the app).
 */
public class n_2 {
    public final int triggerType;
    private Integer action;

    public n_2(int triggerIndex, int triggerType) {
        this.triggerType = triggerType;
    }

    public void a(Integer action) {
        this.action = action;
    }

    public Integer getAction() {
        return action;
    }
}
