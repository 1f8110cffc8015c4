/*
 * Maps a computed type to the type actually used for an owner. IdentityTypeComputer ignores the
 * owner, rejects a null computedType, and returns computedType unchanged.
 */
package app.support;

public interface TypeComputer {

    final class IdentityTypeComputer implements TypeComputer {
        public static final IdentityTypeComputer INSTANCE = new IdentityTypeComputer();

        @Override
        public final TypeBase compute(TypeOwner owner, TypeBase computedType) {
            NullChecks.checkParameter(computedType, "computedType");
            return computedType;
        }
    }

    TypeBase compute(TypeOwner owner, TypeBase computedType);
}
