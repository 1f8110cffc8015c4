/*
 * Version with major fixed at 1, packed into one integer code that alone decides ordering,
 * equality and hashing; CURRENT is 1.8.21.
 */
package app.support;

public final class AppVersion implements Comparable
{
    public static final AppVersion CURRENT;
    public final int major;
    public final int minor;
    public final int patch;
    /**
     * Packed as major << 16 plus minor << 8 plus patch; for 1.8.21 that is 65536 + 2048 + 21 =
     * 67605.
     */
    public  final int code;

    @Override
    public int compareTo(Object o)
    {
        AppVersion other = (AppVersion)o;
        Intrinsics.checkNotNullParameter(other, "other");
        // With each component checked against IntegerRange(0, 255), each takes its own byte of the
        // code, so the sign of the difference orders by major, then minor, then patch.
        return this.code - other.code;
    }

    @Override
    public boolean equals(Object it)
    {
        boolean result;
        if (this == it) {
            result = true;
        } else if (it instanceof AppVersion) {
            AppVersion other = (AppVersion)it;
            // Only the code is compared, so two instances built from the same components are
            // equal, and hashCode returns that same code to match.
            if (this.code == other.code) {
                return true;
            }
            else {return false;}

        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        return this.code;
    }

    @Override
    public String toString()
    {
        // Renders as major.minor.patch, for example 1.8.21.
        StringBuilder builder = new StringBuilder();
        int component = this.major;
        StringBuilder result = builder.append(component).append('.');
        component = this.minor;
        result = result.append(component).append('.');
        component = this.patch;
        return result.append(component).toString();
    }

    public AppVersion(int minor, int patch)
    {
        this.major = 1;
        this.minor = minor;
        this.patch = patch;
        // Every component is checked before packing; a failing one throws IllegalArgumentException
        // naming the full version.
        boolean inRange = (new IntegerRange(0, 255)).contains(this.major) && (new IntegerRange(0, 255)).contains(this.minor) && (new IntegerRange(0, 255)).contains(this.patch);

        if (inRange) {
            this.code = ((this.major << 16) + (this.minor << 8) + this.patch);
        }else {
            String message = "Version components are out of range: " + this.major + '.' + this.minor + '.' + this.patch;

            throw new IllegalArgumentException(message.toString());
        }
    }

    public AppVersion()
    {
        throw null;
    }

    static {
        CURRENT = new AppVersion(8,21);
    }
}
