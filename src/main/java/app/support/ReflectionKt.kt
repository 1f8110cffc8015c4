/*
 * Builds reflection objects through one factory that is chosen when the file is first loaded. The
 * full implementation is loaded by class name if it can be created, and the basic
 * ReflectionFactoryBridge is used otherwise.
 */
package app.support

import java.util.Collections
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference1

// the full reflection factory when it can be created, else the basic one
val factory: ReflectionFactoryBridge = try {
    // Each of the four caught failures gives null, and the elvis operator replaces null with the
    // basic factory. Other exceptions are not caught.
    Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ReflectionFactoryBridge
} catch (e: ClassCastException) {
    null
} catch (e: ClassNotFoundException) {
    null
} catch (e: InstantiationException) {
    null
} catch (e: IllegalAccessException) {
    null
} ?: ReflectionFactoryBridge()

val emptyKTypeArray = arrayOf<KeySupplier>()

fun KeySupplier(jc: Class<*>): KeySupplier = factory.createKClassNoCache(jc)

fun mutableProperty1(jt: MutablePropertyReference1): PropertyDescriptor2 =
        factory.asMutableProperty1(jt)

fun property1(jt: PropertyReference1): PropertyAccessor = factory.asProperty1(jt)

/**
 * Builds a type for jClass with an empty argument list, using a class object from the no-cache
 * path.
 */
fun createKType(jClass: Class<*>): KTypeRef =
        factory.createType(KeySupplier(jClass), Collections.emptyList())
