package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent11 extends AnalyticsEvent {
    public final String eventName;
    public final boolean isDebug;
    public final boolean isRealtime;
    public final boolean isSilent;
    public final boolean isStopped;
    public final Map<String, Object> properties;

    public AnalyticsEvent11(String eventName, Map linkedHashMap, boolean z, int i) {
        super();
        Intrinsics.f(eventName, "eventName");
        // Bits of i set the flags: 8 sets isDebug, 32 isRealtime and 64 isStopped. Bit 16 forces
        // isSilent false; otherwise z is used. For example, i = 24 gives debug true, silent false.
        boolean z2 = (i & 8) != 0;
        z = (i & 16) != 0 ? false : z;
        boolean z3 = (i & 32) != 0;
        boolean z4 = (i & 64) != 0;
        this.eventName = eventName;
        this.properties = linkedHashMap;
        this.isDebug = z2;
        this.isSilent = z;
        this.isRealtime = z3;
        this.isStopped = z4;
    }

    public AnalyticsEvent11() {
        throw null;
    }
}
