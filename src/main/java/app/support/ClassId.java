/*
 * Value type that names a class by its package and short name, and gives it a slash-separated text
 * form and field-by-field equality. The only constructor takes the package and short name and sets
 * the outer and local names to null. Every instance therefore has those two fields null, and
 * toString, equals and hashCode all take their null paths.
 */
package app.support;

public final class ClassId {
    public final ClassName packageName;
    public final ClassName outerClassName;
    public final MethodName shortClassName;

    static {
        ClassName rootName = ClassName.topLevel(NameConstants.ROOT);
    }

    public final ClassName localName;

    /**
     * Only packageName is checked for null. shortClassName is stored unchecked, but hashCode
     * dereferences it, so callers must pass a non-null short name.
     */
    public ClassId(ClassName packageName, MethodName shortClassName) {
        ClassName outerClassName = null;
        ClassName localName = null;
        Intrinsics.checkNotNullParameter(packageName, "packageName");

        this.packageName = packageName;
        this.outerClassName = outerClassName;
        this.shortClassName = shortClassName;
        this.localName = localName;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String packageName = this.packageName.asString();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName.asString()");
        // Package parts are separated by '/' in the textual form.
        builder.append(StringUtils.replaceChar(false, packageName, '.', '/'));
        builder.append("/");
        ClassName outerClassName = this.outerClassName;
        if (outerClassName !=null) {
            builder.append(outerClassName);
            builder.append(".");
        }
        // Example: if the package's asString() gives a.b and the short name prints as C, the
        // result is a/b/C. The outer-name branch above never runs for instances built by this
        // constructor.
        String result =  builder.append(shortClassName).toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassId)) {
            return false;
        }
        ClassId other = (ClassId) o;
        if (!Intrinsics.areEqual(this.packageName, other.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outerClassName, other.outerClassName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shortClassName, other.shortClassName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localName, other.localName)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the package, outer, short and local names as ((p*31 + o)*31 + s)*31 + l, with null
     * parts counting as 0. A package hash of 1 and a short hash of 2 give (961 + 2) * 31 = 29853.
     */
    public final int hashCode() {
        ClassName outer = this.outerClassName;
        return ((this.shortClassName.hashCode() + (((this.packageName.hashCode() * 31) + (outer == null ? 0 : outer.hashCode())) * 31)
        ) * 31) + (this.localName != null ? this.localName.hashCode() : 0);
    }
}
