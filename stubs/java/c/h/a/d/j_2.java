package c.h.a.d;

import java.util.Set;

/** Stand-in for the beacon SDK's device capabilities (KKM KBeacons SDK, minified as c.h.a.d.j_2): a(type) says whether a trigger type is supported. */
public class j_2 {
    private final Set<Integer> triggerTypes;

    public j_2(Set<Integer> triggerTypes) {
        this.triggerTypes = triggerTypes;
    }

    public boolean a(int triggerType) {
        return triggerTypes.contains(triggerType);
    }
}
