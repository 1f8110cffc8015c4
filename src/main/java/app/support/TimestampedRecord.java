/*
 * Record with a settable timestamp, a validity check, a reset, and a JSON conversion that may
 * throw.
 */
package app.support;

import org.json.JSONException;

public interface TimestampedRecord {
    void clear();

    long getTimestamp();

    boolean isValid();

    void setTimestamp(long timestamp);

    Request2 toJson() throws JSONException;
}
