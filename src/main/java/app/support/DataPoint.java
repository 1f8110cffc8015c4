/*
 * Immutable record of an id, a time and a non-null details string, with a readable toString.
 */
package app.support;

public final class DataPoint {
    public final String details;

    public final long id;

    public final long time;

    @Override
    public final String toString() {
        return "DataPoint(id=" + this.id + ", time=" + this.time + ", details='" + this.details + "')";
    }

    public DataPoint(long detailsId, long time, String details) {
        // A null details string fails here at construction.
        Intrinsics.checkNotNullParameter(details, "details");
        this.id = detailsId;
        this.time = time;
        this.details = details;
    }
}
