/*
 * Substitutes only the listed type constructors, returning q.n of each one's type-parameter
 * descriptor and null for every other key.
 */
package app.support

import kotlin.reflect.jvm.internal.impl.types.n
import kotlin.reflect.jvm.internal.impl.types.q

class StarProjectionSubstitutor(list: ArrayList<TypeConstructorKey>) :
    n() {
    val types: List<TypeConstructorKey> = list

    override fun g(
        key: TypeConstructorKey
    ): TypeWithVariance? {
        return if (types.contains(key)) {
            q.n(key.declarationDescriptor() as TypeParameterDescriptor)
        } else null
    }
}
