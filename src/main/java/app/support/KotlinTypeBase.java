/*
 * Abstract base for Kotlin reflection type objects that fixes equality, hashing and annotation
 * lookup for all subclasses. Subclasses supply the constructor, arguments, nullability, member
 * scope, descriptor and delegate. equals needs matching nullability and then a strict comparison
 * of the two delegates, while hashCode mixes descriptor, arguments and nullability and caches the
 * result in a field.
 */
package app.support;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.checker.e;

public abstract class KotlinTypeBase implements Annotated2, TypeMarker {

    public abstract kotlin.reflect.jvm.internal.impl.types.l getConstructor();

    public abstract List<TypeWithVariance> getArguments();

    public abstract boolean isMarkedNullable();

    public abstract MemberScope getMemberScope();

    public abstract TypeDescriptor getDescriptor();

    @Override
    public final AnnotationSet getAnnotations() {
        return kotlin.reflect.jvm.internal.impl.types.d.a(getConstructor());
    }

    public abstract ResolvedType getDelegate();

    public abstract KotlinTypeBase refine(e kotlinTypeRefiner);

    /**
     * Zero means not computed yet, so a real hash of zero is recomputed on every call.
     */
    public int hashCodeCache;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof KotlinTypeBase)) {
            return false;
        }

        KotlinTypeBase that = (KotlinTypeBase) other;
        boolean boo = isMarkedNullable() == that.isMarkedNullable();
        return boo && StrictTypeEquality.strictEqualTypes(
                kotlin.reflect.jvm.internal.impl.types.checker.h.a, getDelegate(), that.getDelegate());
    }

    @Override
    public final int hashCode() {
        int result = this.hashCodeCache;
        if (result != 0) {
            return result;
        }

        // Types that pass the inline check fall back to identity hashing from Object.
        if (CoreHelpers.isInlineType(this)) {
            result = super.hashCode();
        } else {
            result = this.getDescriptor().hashCode();
            // 31-multiplier mix; e.g. descriptor hash 7, arguments hash 2 and not nullable give
            // (7*31+2)*31+0 = 6789.
            result = 31 * result + this.getArguments().hashCode();
            result = 31 * result + (this.isMarkedNullable() ? 1 : 0);
        }

        this.hashCodeCache = result;
        return result;
    }

}
