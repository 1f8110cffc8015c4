/*
 * Adapts Kotlin's internal function and property reference objects to the app's own reflection
 * interfaces. Class and package lookups wrap the Java class in ClassHandle or PackageHandle.
 * Reference conversions return their argument unchanged, typed as the target interface. Lambda
 * names use the same parsing as function names.
 */
package app.support

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.TypeReference

public open class ReflectionFactoryBridge {
    public open fun getFunctionName(function: FunctionBase<*>): String {
        // Reads the first generic interface, such as kotlin.jvm.functions.Function1<...>, and
        // strips the package prefix to leave Function1<...>. Any other type string is returned
        // whole.
        val type = function.javaClass.genericInterfaces[0].toString()
        val functionClassName = "kotlin.jvm.functions."
        return if (type.startsWith(functionClassName)) type.substring(functionClassName.length) else type
    }

    public open fun createKClass(javaClass: Class<*>): KeySupplier = ClassHandle(javaClass)

    public open fun asFunctionReference(function: FunctionReference): FunctionModifiers = function

    /**
     * Builds a fresh handle exactly as createKClass does, since neither method caches anything
     * here.
     */
    public open fun createKClassNoCache(javaClass: Class<*>): KeySupplier = ClassHandle(javaClass)

    public open fun createPackageReference(jClass: Class<*>, moduleName: String): DeclarationContainer = PackageHandle(jClass, moduleName)

    public open fun asMutableProperty0(property: MutablePropertyReference0): MutableValueProperty = property

    public open fun asMutableProperty1(property: MutablePropertyReference1): MutableReceiverProperty = property

    public open fun asProperty0(property: PropertyReference0): DelegatedValue = property

    public open fun asProperty1(property: PropertyReference1): PropertyAccessor = property

    public open fun getLambdaName(lambda: Lambda): String = getFunctionName(lambda)

    public open fun createTypeReference(type: KeySupplier, arguments: List<*>): KTypeRef = TypeReference(type, arguments)
}
