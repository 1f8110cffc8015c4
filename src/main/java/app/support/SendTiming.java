package app.support;

/**
 * When a virtual gift purchase is sent, as the gift purchase event of TrackingEvent reports it
 * under "When".
 */
public final class SendTiming {
    public final String name;

    public SendTiming(String name) {
        this.name = name;
    }
}
