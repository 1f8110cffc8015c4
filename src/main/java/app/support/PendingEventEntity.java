/*
 * Value object pairing an integer id with an event stored as a serialized string; equality,
 * hashing and the text form all cover both fields.
 */
package app.support;

public final class PendingEventEntity {
    public final int id;

    public final String serializedEvent;

    public PendingEventEntity(int id, String serializedEvent) {
        // The event string goes through the not-null check before any field is assigned.
        Intrinsics.checkNotNullParameter(serializedEvent, "serializedEvent");
        this.id = id;
        this.serializedEvent = serializedEvent;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PendingEventEntity(id=").append(this.id).append(", serializedEvent=").append(this.serializedEvent).append(')');
        return builder.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PendingEventEntity)) {
            return false;
        } else {
            PendingEventEntity that = (PendingEventEntity) other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.serializedEvent, that.serializedEvent)) {
                return false;
            } else {
                return true;
            }
        }
    }


    @Override
    public int hashCode() {
        // Example: id 2 and an event string whose hash is 5 give 2 * 31 + 5 = 67; this relies on
        // serializedEvent being non-null.
        int result = this.id * 31;
        return result + this.serializedEvent.hashCode();
    }

}
