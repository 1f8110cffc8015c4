package app.support;

/**
 * When a virtual gift purchase was sent, read by the purchase event as its "When" property.
 */
public final class SendTiming {
    public final String name;

    public SendTiming(String name) {
        this.name = name;
    }
}
