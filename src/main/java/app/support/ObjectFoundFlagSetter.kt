/*
 * Visitor whose b sets the shared foundFlag to true when classId equals ClassIdConstants.TARGET; b
 * always returns null and a does nothing.
 */
package app.support

import kotlin.jvm.internal.Ref.BooleanRef

class ObjectFoundFlagSetter(
    @JvmField val foundFlag: BooleanRef
) : kotlin.reflect.jvm.internal.impl.load.kotlin.h.c {

    override fun a() {}

    override fun b(classId: ClassIdentifier, classOrigin: ElementSource): kotlin.reflect.jvm.internal.impl.load.kotlin.h.a_2? {
        if (classId == ClassIdConstants.TARGET) {
            foundFlag.element = true
        }
        return null
    }
}
