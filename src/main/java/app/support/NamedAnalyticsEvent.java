package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

public class NamedAnalyticsEvent extends AnalyticsEvent {
    public final String eventName;
    public final boolean isDebug;
    public final boolean isRealtime;
    public final boolean isSilent;
    public final boolean isStopped;
    public final Map<String, Object> properties;

    public NamedAnalyticsEvent(String eventName, Map properties, boolean isSilent, int flags) {
        super();
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        // Bits of flags set the flags: 8 sets isDebug, 32 isRealtime and 64 isStopped. Bit 16
        // forces isSilent false; otherwise isSilent is used. For example, flags = 24 gives debug
        // true, silent false.
        boolean isDebug = (flags & 8) != 0;
        isSilent = (flags & 16) != 0 ? false : isSilent;
        boolean isRealtime = (flags & 32) != 0;
        boolean isStopped = (flags & 64) != 0;
        this.eventName = eventName;
        this.properties = properties;
        this.isDebug = isDebug;
        this.isSilent = isSilent;
        this.isRealtime = isRealtime;
        this.isStopped = isStopped;
    }

    public NamedAnalyticsEvent() {
        throw null;
    }
}
