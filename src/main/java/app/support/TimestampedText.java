/*
 * Pairs a timestamp with a text value; a null value is rejected when the object is built.
 */
package app.support;

public final class TimestampedText {
    public final long timestamp;
    public final String text;

    public TimestampedText(long timestamp, long extraTime, String targetedQualityLevel, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.timestamp = timestamp;
        this.text = value;
    }
}
