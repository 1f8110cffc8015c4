/*
 * Immutable record of an id, a sync interval and a sync type; equals is not overridden, so
 * instances compare by identity. For id 3, interval 60 and type "full", toString begins
 * "SyncMeta(id=3, syncInterval=60, syncType='".
 */
package app.support;

public final class SyncMeta {

    public final int id;

    public final long syncInterval;

    public final String syncType;

    public SyncMeta(int id, long syncInterval, String syncType) {
        this.id = id;
        this.syncInterval = syncInterval;
        this.syncType = syncType;
    }

    @Override
    public final String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("SyncMeta(id=");
        builder.append(this.id);
        builder.append(", syncInterval=");
        builder.append(this.syncInterval);
        builder.append(", syncType='");
        return StringFormats.finish(builder, this.syncType, "')");
    }
}
