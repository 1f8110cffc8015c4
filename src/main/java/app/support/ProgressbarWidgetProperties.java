/*
 * Extends WidgetProperties with two long values, duration and expiry, and renders all three in
 * toString.
 */
package app.support;

public final class ProgressbarWidgetProperties extends WidgetProperties {
    public final long duration;
    public final long expiry;

    public ProgressbarWidgetProperties(long duration, long expiry, WidgetProperties widgetProperties) {
        super(widgetProperties);
        this.duration = duration;
        this.expiry = expiry;
    }

    @Override
    public final String toString() {
        // The text starts with "ProgressbarProperties(" and ends with the parent's own toString,
        // handed with ')' to appendAndClose.
        StringBuilder sb = StringBuilders.of("ProgressbarProperties(duration=");
        sb.append(this.duration);
        sb.append(", expiry=");
        sb.append(this.expiry);
        sb.append(", widgetProperties=");
        return RequiredParams.appendAndClose(sb, super.toString(), ')');
    }
}
