/*
 * Bundles several unrelated callback roles in one class: an RxJava action runner and operator
 * pass-through, a neighbour function for a descriptor depth-first search, and no-op class
 * listeners. Its companion holds two separate instances plus static helpers. These helpers hand a
 * push token to MoEngage, expose a ViewGroup's children as a sequence and check for null.
 */
package app.support

import android.content.Context
import android.view.ViewGroup
import android.view.View
import androidx.core.view.children
import com.moengage.firebase.MoEFireBaseHelper
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassesTracker
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS
import rx.Observable
import rx.functions.Action0
import rx.functions.Action2
import rx.functions.Func1
import rx.plugins.RxJavaPlugins

class MoEngageHelper : Action2<Any?, Any?>, Func1<Any?, Any?>, DFS.Neighbors<Any?>, JavaClassesTracker, ClassLoadListener {
    /**
     * Ignores the first argument and runs the second as an Action0; a value of any other type
     * throws ClassCastException.
     */
    override fun call(context: Any?, o: Any?) {
        (o as Action0).call()
    }

    /**
     * Returns the operator it was given, after a cast that requires an Observable.Operator.
     */
    override fun call(o: Any?): Any? {
        val payload = o as Observable.Operator<*, *>
        RxJavaPlugins.getInstance().observableExecutionHook
        return payload
    }

    // Maps every overridden descriptor to its original.
    override fun getNeighbors(o: Any?): Iterable<Any?> {
        // Only direct overrides are listed, so a DFS using this as its neighbour function reaches
        // deeper ones by walking on from each original.
        val descriptor = o as CallableMemberDescriptor
        return descriptor.overriddenDescriptors.map { it.original }
    }

    fun reportIntersectionType(types: LinkedHashSet<*>): KotlinType {
        // Always throws, so it never returns a KotlinType.
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
    }

    override fun reportClass(classDescriptor: JavaClassDescriptor) {
    }

    override fun onClassLoaded(classDescriptor: LazyJavaClassDescriptor) {
    }

    companion object {
        @JvmField
        var sharedState: EventSink? = null
        @JvmField
        val instance = MoEngageHelper()
        @JvmField
        val secondaryInstance = MoEngageHelper()

        @JvmStatic
        fun updateMoEngageToken(context: Context, token: String) {
            LogHub.verbose("SET NEW TOKEN TO MOENGAGE")
            // Double-checked locking on the helper class: the inner check stops two threads that
            // both saw null from each creating a helper.
            if (MoEFireBaseHelper.b == null) {
                synchronized(MoEFireBaseHelper::class.java) {
                    if (MoEFireBaseHelper.b == null) {
                        MoEFireBaseHelper.b = MoEFireBaseHelper()
                    }
                }
            }
            val moeFirebaseHelper = MoEFireBaseHelper.b as MoEFireBaseHelper
            moeFirebaseHelper.b(context, token)
        }

        @JvmStatic
        fun wrapGroup(group: ViewGroup): Sequence<View> {
            // A lazy sequence over the group's children, read as it is iterated.
            return group.children
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String?) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }
    }
}
