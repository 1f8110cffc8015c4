/*
 * Pairs a name with a boxed timestamp and defines equality and hash code over both. The name must
 * be non-null, since both methods call it directly. Example: ("a", 5) equals another ("a", 5), and
 * both hash to 97 * 31 + 5 = 3012.
 */
package app.support;

public final class NameTimestampKey {
    public String name;
    public Long timestamp;

    public NameTimestampKey(String name, long timestamp) {
        this.name = name;
        this.timestamp = Long.valueOf(timestamp);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameTimestampKey)) {
            return false;
        }
        NameTimestampKey nameTimestampKey = (NameTimestampKey) obj;
        if (!this.name.equals(nameTimestampKey.name)) {
            return false;
        }
        Long ownTimestamp = this.timestamp;
        Long otherTimestamp = nameTimestampKey.timestamp;
        return ownTimestamp != null ? ownTimestamp.equals(otherTimestamp) : otherTimestamp == null;
    }

    public int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        Long ownTimestamp = this.timestamp;
        return hashCode + (ownTimestamp != null ? ownTimestamp.hashCode() : 0);
    }
}
