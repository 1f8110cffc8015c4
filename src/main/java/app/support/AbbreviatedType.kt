/*
 * Pairs a delegate type with the abbreviation it was written as, and rebuilds both halves on every
 * change so the pair stays together. Delegate edits keep the abbreviation as is, while nullability
 * and refinement apply to both halves.
 */
package app.support

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class AbbreviatedType(
    private val delegate: TypeBase,
    val abbreviation: TypeBase,
) : SimpleTypeBase() {

    override fun getDelegate(): TypeBase {
        return delegate
    }

    override fun replaceDelegate(delegate: TypeBase): SimpleTypeBase {
        return AbbreviatedType(delegate, abbreviation)
    }

    /**
     * Attributes reach only the delegate, and the abbreviation is carried over unchanged.
     */
    override fun replaceAttributes(newAttributes: TypeAttributes): TypeBase {
        return AbbreviatedType(delegate.replaceAttributes(newAttributes), abbreviation)
    }

    override fun makeNullableAsSpecified(newNullability: Boolean): TypeBase {
        return withNullability(newNullability)
    }

    override fun withNullability(newNullability: Boolean): AbbreviatedType {
        return AbbreviatedType(
            delegate.makeNullableAsSpecified(
                newNullability
            ), abbreviation.makeNullableAsSpecified(newNullability)
        )
    }

    /**
     * Both refined results are cast to TypeBase, so a refiner returning any other type makes this
     * throw ClassCastException.
     */
    override fun refineAbbreviated(kotlinTypeRefiner: KotlinTypeRefiner): AbbreviatedType {
        return AbbreviatedType(
            kotlinTypeRefiner.refineType(delegate) as TypeBase,
            kotlinTypeRefiner.refineType(abbreviation) as TypeBase
        )
    }

    /**
     * Flexible and simple refinement both end here, so they give the same pair.
     */
    override fun refineFlexible(kotlinTypeRefiner: KotlinTypeRefiner): TypeBase {
        return refineAbbreviated(kotlinTypeRefiner)
    }

    override fun refineSimple(kotlinTypeRefiner: KotlinTypeRefiner): GeneralType {
        return refineAbbreviated(kotlinTypeRefiner)
    }
}
