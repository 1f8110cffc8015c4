/*
 * Groups unrelated static helpers with one object that answers several interfaces with fixed
 * behaviour. The helpers build Bundles from key–value pairs, throw formatted exceptions for null
 * values, inspect Kotlin and serialization types and descriptors, finish a scope coroutine from a
 * block's outcome, and lazily fill two analytics fields from the application context. Only
 * analytics and analyticsClient carry state between calls, and initAnalytics sets each of them
 * once and then leaves it as it is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.support

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.File
import java.io.Serializable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.json.JsonObject
import rx.exceptions.MissingBackpressureException
import androidx.core.os.BundleApi21ImplKt
import androidx.core.os.BundleCompat
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import dagger.android.AndroidInjector
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonTreeDecoder
import rx.Subscription
import rx.functions.Func1
import rx.plugins.RxJavaPlugins

/**
 * Fixed behaviour for the implemented interfaces: canEmit always throws, get always returns
 * null, and put, delete, clear and handle do nothing.
 */
object CommonUtils2 : BackpressureCheck, Func1<Any?, Any?>, DiskCache, DataConsumer, CallbackTarget {

    /**
     * Each pair is stored under its key with the put method that matches the runtime type of its
     * value. A later pair with a repeated key overwrites an earlier one, and a value of no listed
     * type throws IllegalArgumentException naming its class.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count only sizes the bundle up front and does not cap the entries.
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.component1()
            val value = pair.component2()
            // Branch order matters. Bundle comes before CharSequence and Parcelable, so a nested
            // Bundle goes through putBundle. The array branch comes before Serializable, so object
            // arrays are split by element type first.
            when (value) {
                // A null value is kept as a null String entry, so the key is still present.
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // The element class is read from the array's runtime class, not from its
                    // contents, so an empty Array<String> still goes to putStringArray.
                    val componentType = value::class.java.componentType!!
                    // Component types are tested as Parcelable, then String, then CharSequence;
                    // because String comes before CharSequence, String arrays keep putStringArray.
                    if (Parcelable::class.java.isAssignableFrom(componentType)) {
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    } else if (String::class.java.isAssignableFrom(componentType)) {
                        bundle.putStringArray(key, value as Array<String>)
                    } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    } else {
                        // Any other element type is accepted only when it is Serializable, and the
                        // whole array is then stored as one Serializable value.
                        if (!Serializable::class.java.isAssignableFrom(componentType)) {
                            val canonicalName = componentType.canonicalName
                            throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
                        }
                        bundle.putSerializable(key, value as Serializable)
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> BundleCompat.putBinder(bundle, key, value)
                is Size -> BundleApi21ImplKt.putSize(bundle, key, value)
                else -> {
                    // SizeF is the last accepted type, so any value that reaches here and is not a
                    // SizeF throws.
                    if (value !is SizeF) {
                        val canonicalName = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                    }
                    BundleApi21ImplKt.putSizeF(bundle, key, value)
                }
            }
        }
        return bundle
    }

    /**
     * When instance is null, throws IllegalStateException "X must be set", with X the canonical
     * name of type. Type is read only in that case and must not be null then.
     */
    @JvmStatic
    fun checkNotNullWithClass(instance: Any?, type: java.lang.Class<*>?) {
        if (instance == null) {
            throw IllegalStateException("${type!!.canonicalName} must be set")
        } else {
            return
        }
    }

    /**
     * Adds instance only when it is non-null. The collection is dereferenced only in that case, so
     * a null collection passes when instance is null.
     */
    @JvmStatic
    fun addIfNotNull(collection: java.util.AbstractCollection<Any>?, instance: Any?) {
        if (instance != null) {
            collection!!.add(instance)
        }
        return
    }

    /** Returns a shared empty list, a single-element list, or the trimmed list itself. */
    @JvmStatic
    fun <T> trimToList(receiver: java.util.ArrayList<T>): List<T> {
        return when (receiver.size) {
            0 -> emptyList()
            // The one-element case copies the element into a new immutable list, so later changes
            // to receiver do not show through it.
            1 -> listOf(receiver.first())
            else -> {
                // With two or more elements the receiver itself is returned after its spare
                // capacity is dropped, so the caller and the result share one mutable list.
                receiver.trimToSize()
                receiver
            }
        }
    }

    /**
     * Null and empty lists both yield the shared EMPTY_DESCRIPTORS array; a list of three
     * descriptors yields a new three-element array.
     */
    @JvmStatic
    fun toDescriptorArray(list: List<SerialDescriptor>?): Array<SerialDescriptor> {
        val descriptors = if (list == null || list.isEmpty()) null else list
        return descriptors?.toTypedArray() ?: EMPTY_DESCRIPTORS
    }

    /**
     * Casts its argument to Subscription and returns it unchanged; a non-Subscription argument
     * throws ClassCastException.
     */
    override fun call(x: Any?): Any? {
        val value = x as Subscription?
        RxJavaPlugins.getInstance().observableExecutionHook.javaClass
        return value
    }

    /**
     * Runs [block] and hands its outcome to [coroutine]; returns COROUTINE_SUSPENDED when the block
     * suspended or the coroutine still waits for its children.
     */
    @JvmStatic
    fun invokeWithCoroutine(coroutine: ScopeCoroutine<Any?>, receiver: ScopeCoroutine<Any?>, block: (ScopeCoroutine<Any?>, ScopeCoroutine<Any?>) -> Any?): Any? {
        // A thrown exception is wrapped as CompletedExceptionally rather than rethrown at once, so
        // it passes through the coroutine's completion like any other state.
        val state: Any? = try {
            // The block receives receiver first and coroutine second.
            block.invoke(receiver, coroutine)
        } catch (e: Throwable) {
            CompletedExceptionally(e, false)
        }
        var result: Any? = COROUTINE_SUSPENDED
        // If the block suspended, nothing is completed here and COROUTINE_SUSPENDED is returned.
        if (state !== result) {
            val completion = coroutine.makeCompletingOnce(state)
            // When the coroutine must still wait for its children, the result also stays
            // COROUTINE_SUSPENDED.
            if (completion !== COMPLETING_WAITING_CHILDREN) {
                if (completion is CompletedExceptionally) {
                    // The cause thrown is that of the coroutine's final state, which need not be
                    // the block's own exception.
                    throw completion.cause
                }
                // unboxState strips the internal wrapper, so the caller sees the plain value.
                result = completion.unboxState()
            }
        }
        return result
    }

    /**
     * The check runs on the unwrapped type, so a wrapper around a flexible type counts as
     * flexible.
     */
    @JvmStatic
    fun isFlexibleType(receiver: KotlinType): Boolean {
        return receiver.unwrap() is FlexibleType
    }

    /**
     * Throws ClassCastException when the unwrapped type is not flexible, so check with
     * isFlexibleType first.
     */
    @JvmStatic
    fun asFlexibleType(receiver: KotlinType): FlexibleType {
        return receiver.unwrap() as FlexibleType
    }

    @Throws(MissingBackpressureException::class)
    override fun canEmit(): Boolean {
        throw MissingBackpressureException("Overflowed buffer")
    }

    /**
     * A classifier that is a type parameter or null fails with IllegalStateException; only
     * class-based types pass.
     */
    @JvmStatic
    fun requireKClass(receiver: KType): KClass<*> {
        val classifier = receiver.classifier
        if (classifier !is KClass<*>) {
            val message = "Only KClass supported as classifier, got $classifier"
            throw IllegalStateException(message.toString())
        }
        return classifier
    }

    @JvmStatic
    fun serialNames(receiver: SerialDescriptor): Set<String> {
        // Descriptors that cache their names return that set directly, without copying.
        if (receiver is CachedNames) {
            return receiver.serialNames
        }
        // Otherwise names are collected by index into a set sized to the element count, and
        // duplicate names collapse into one entry.
        val names = HashSet<String>(receiver.elementsCount)
        val count = receiver.elementsCount
        for (i in 0 until count) {
            names.add(receiver.getElementName(i))
        }
        return names
    }

    /**
     * Decodes element with loader through a tree decoder, which receives the Json configuration,
     * the discriminator and the loader's descriptor.
     */
    @JvmStatic
    fun decodeFromPolymorphicJson(receiver: Json, discriminator: String, element: JsonObject, loader: DeserializationStrategy<*>): Any? {
        return JsonTreeDecoder(receiver, element, discriminator, loader.descriptor).decodeSerializableValue(loader)
    }

    /**
     * Throws NullPointerException for a null instance and returns normally otherwise.
     */
    @JvmStatic
    fun checkProvidesNotNull(instance: Any?) {
        if (instance == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        } else {
            return
        }
    }

    override fun get(key: Key?): File? {
        return null
    }

    override fun put(key: Key?, writer: DiskCache.Writer?) {
    }

    override fun delete(key: Key?) {
    }

    override fun clear() {
    }

    override fun handle(event: TaskEvent?) {
        return
    }

    /**
     * A flexible type gives its lower bound and a simple type gives itself. Any other unwrapped
     * type throws NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun getLowerBound(receiver: KotlinType): SimpleType {
        val unwrapped = receiver.unwrap()
        when (unwrapped) {
            is FlexibleType -> {
                return unwrapped.lowerBound
            }
            is SimpleType -> {
                return unwrapped
            }
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
    }

    /**
     * Always throws. For a class with no simple name, the message shows null in place of the name.
     */
    @JvmStatic
    fun throwSerializerNotRegistered(receiver: KClass<*>) {
        throw SerializationException("Serializer for class '" + receiver.simpleName + "' is not found.\n" + "Mark the class as @Serializable or provide the serializer explicitly.")
    }

    /**
     * The template is checked only when obj is null. It must contain exactly one %s, which is
     * replaced by the canonical name of type. For example, the template "%s is missing" with type
     * java.lang.String throws a NullPointerException reading "java.lang.String is missing".
     */
    @JvmStatic
    fun checkNotNullWithMessage(obj: AndroidInjector<*>?, errorMessageTemplate: String?, type: java.lang.Class<*>?) {
        if (obj == null) {
            val template = errorMessageTemplate!!
            if (!template.contains("%s")) {
                throw IllegalArgumentException("errorMessageTemplate has no format specifiers")
            }
            // The first and last positions of %s coincide only when it occurs once; two or more
            // occurrences throw IllegalArgumentException instead.
            if (template.indexOf("%s") == template.lastIndexOf("%s")) {
                val canonicalName = type!!.canonicalName
                throw NullPointerException(template.replace("%s", canonicalName))
            } else {
                throw IllegalArgumentException("errorMessageTemplate has more than one format specifier")
            }
        }
    }

    /**
     * Mirrors getLowerBound but returns the upper bound of a flexible type.
     */
    @JvmStatic
    fun getUpperBound(receiver: KotlinType): SimpleType {
        val unwrapped = receiver.unwrap()
        when (unwrapped) {
            is FlexibleType -> {
                return unwrapped.upperBound
            }
            is SimpleType -> {
                return unwrapped
            }
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
    }

    @JvmStatic
    fun getElementIndexOrThrow(name: String, receiver: SerialDescriptorImpl): Int {
        val index = receiver.getElementIndex(name)
        // -3 marks a name the descriptor does not know
        if (index == -3) {
            throw SerializationException("${receiver.serialName} does not contain element with name '$name'")
        } else {
            return index
        }
    }

    /**
     * Fills each analytics field only while it is null, so repeated calls do nothing once both are
     * set. The application context must implement AnalyticsComponentProvider, and its component
     * must be an AnalyticsComponentImpl, or the call throws. If the first lookup throws, neither
     * field is set.
     */
    @JvmStatic
    fun initAnalytics(context: Context) {
        if (analytics == null) {
            val applicationContext = context.applicationContext
            if (applicationContext !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            analytics = (applicationContext.analyticsComponent() as AnalyticsComponentImpl).eventSink()
        }
        if (analyticsClient == null) {
            val applicationContext = context.applicationContext
            if (applicationContext !is AnalyticsComponentProvider) {
                throw IllegalStateException("The application context you have passed does not implement AnalyticsComponentProvider")
            }
            analyticsClient = (applicationContext.analyticsComponent() as AnalyticsComponentImpl).analyticsClientProvider.get()
        }
    }

    /**
     * Shared zero-length array returned by toDescriptorArray for null or empty lists.
     */
    @JvmField
    val EMPTY_DESCRIPTORS: Array<SerialDescriptor> = arrayOf()

    @JvmField
    val bundleColumns: Array<String> = arrayOf("_id", "key", "value", "timestamp")

    /**
     * Null until initAnalytics runs.
     */
    @JvmField
    var analytics: EventSink? = null

    /**
     * Null until initAnalytics runs; it is filled after analytics.
     */
    @JvmField
    var analyticsClient: Named? = null

}
