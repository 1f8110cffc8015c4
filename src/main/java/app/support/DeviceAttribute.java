/*
 * Immutable name and value pair. Both parts are checked for null when constructed, so neither
 * field is ever null.
 */
package app.support;

public final class DeviceAttribute {
    public final String name;
    public final String value;

    public DeviceAttribute(String attrName, String attrValue) {
        Intrinsics.checkNotNullParameter(attrName, "attrName");
        Intrinsics.checkNotNullParameter(attrValue, "attrValue");
        this.name = attrName;
        this.value = attrValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceAttribute(name='");
        sb.append(this.name);
        sb.append("', value='");
        sb.append(this.value);
        sb.append("')");
        return sb.toString();
    }
}
