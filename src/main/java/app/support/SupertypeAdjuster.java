/*
 * Declares a hook that may rewrite the supertypes computed for a Kotlin reflection type
 * constructor, together with a singleton implementation that makes no change.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor;

public interface SupertypeAdjuster {
    java.util.Collection adjust(AbstractTypeConstructor currentTypeConstructor, java.util.Collection superTypes, Function1 mapper, Function1 callback);

    public final class NoOpSupertypeAdjuster implements SupertypeAdjuster {
        public static final NoOpSupertypeAdjuster INSTANCE = new NoOpSupertypeAdjuster();

        /**
         * Null-checks the type constructor and the collection, ignores mapper and callback, and
         * returns the same superTypes collection unchanged.
         */
        @Override
        public final java.util.Collection adjust(
                AbstractTypeConstructor currentTypeConstructor,
                java.util.Collection superTypes,
                Function1 mapper,
                Function1 callback) {
            Intrinsics.checkNotNullParameter(currentTypeConstructor, "currentTypeConstructor");
            Intrinsics.checkNotNullParameter(superTypes, "superTypes");
            return superTypes;
        }
    }
}
