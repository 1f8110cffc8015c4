/*
 * Represents a JVM member as a name plus a descriptor string. The method and field forms differ
 * only in how getSignature joins the two: a method signature joins them directly, while a field
 * signature puts a colon between them. toString returns the signature. Each subclass compares by
 * name and descriptor, so equal instances collapse into one entry in hash-based sets and maps.
 */
package app.support;

public abstract class MemberSignature {

    public abstract String getSignature();

    public abstract String getDescriptor();

    public abstract String getName();

    @Override
    public String toString() {
        return getSignature();
    }

    public static final class MethodSignature extends MemberSignature {
        public final String name;
        public final String desc;

        public MethodSignature(String name, String desc) {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            this.name = name;
            this.desc = desc;
        }

        @Override
        public String getSignature() {
            // For example, name "get" and desc "(I)Ljava/lang/Object;" give
            // get(I)Ljava/lang/Object;.
            return name + desc;
        }

        @Override
        public String getDescriptor() {
            return desc;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Each class accepts only its own type, so a FieldSignature with the same strings
            // never equals a MethodSignature.
            if (!(obj instanceof MethodSignature)) {
                return false;
            }
            MethodSignature other = (MethodSignature) obj;
            return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(desc, other.desc);
        }

        @Override
        public int hashCode() {
            // Hashes both strings, to match equals. The constructor's null checks mean neither
            // string is null here.
            return (name.hashCode() * 31) + desc.hashCode();
        }
    }

    public static final class FieldSignature extends MemberSignature {
        public final String name;
        public final String desc;

        public FieldSignature(String name, String desc) {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(desc, "desc");
            this.name = name;
            this.desc = desc;
        }

        @Override
        public String getSignature() {
            // For example, name "count" and desc "I" give count:I. The colon keeps a field's
            // signature distinct from a method's signature built from the same strings.
            return name + ":" + desc;
        }

        @Override
        public String getDescriptor() {
            return desc;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FieldSignature)) {
                return false;
            }
            FieldSignature other = (FieldSignature) obj;
            return Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(desc, other.desc);
        }

        @Override
        public int hashCode() {
            return (name.hashCode() * 31) + desc.hashCode();
        }
    }
}
