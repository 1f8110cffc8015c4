/*
 * Immutable pair of a string key and an integer version, equal only when both match.
 */
package app.support;

public final class KeyVersion {
    public final String key;
    public final int version;

    public KeyVersion(String key, int version) {
        this.key = key;

        this.version = version;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyVersion)) {
            return false;
        } else {
            KeyVersion that = (KeyVersion) other;
            if (this.version != that.version) {
                return false;
            } else if (!this.key.equals(that.key)) {
                return false;
            } else {
                return true;
            }
        }
    }


    @Override
    public int hashCode() {
        int keyHash = this.key.hashCode();
        // Example: key hash 10 and version 3 give 10 * 31 + 3 = 313.
        int result = keyHash * 31;
        return result + this.version;
    }
}
