package app.support

import android.content.Context
import android.view.ViewGroup
import com.moengage.firebase.MoEFireBaseHelper

/**
 * One stateless class serves several unrelated callback interfaces.
 */
class MoEngageHelper : ItemAction, Functions.Mapper, NeighborSource, ClassDescriptorCallback, ClassDescriptorVisitor {
    override fun run(context: ActionContext, o: Any?) {
        (o as ActionTarget).execute()
    }

    override fun call(o: Any?): Any? {
        // Returns the payload unchanged after the execution hook runs.
        val payload = o as Payload
        ExecutionPlugins.instance.executionHook()
        return payload
    }

    // Maps every overridden descriptor to its original.
    override fun neighbors(o: Any?): Iterable<*> {
        val descriptor = o as kotlin.reflect.jvm.internal.impl.descriptors.h
        return descriptor.d().map { it.a() }
    }

    fun reportIntersectionType(types: LinkedHashSet<*>): IntersectionType {
        // Always throws and never returns.
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
    }

    override fun onClassDescriptor(classDescriptor: ClassDescriptorInfo) {
    }

    override fun visitClassDescriptor(classDescriptor: ClassDescriptorInfo) {
    }

    companion object {
        @JvmField
        var sharedState: Config? = null
        @JvmField
        val instance = MoEngageHelper()
        @JvmField
        val secondaryInstance = MoEngageHelper()

        @JvmStatic
        fun updateMoEngageToken(context: Context, token: String) {
            verbose("SET NEW TOKEN TO MOENGAGE")
            // The second check inside the lock stops a thread that waited on the lock from
            // replacing an instance created in the meantime.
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
        fun wrapGroup(group: ViewGroup): ChildViews {
            return ChildViews(group)
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String?) {
            // Throws with the given message only when obj is null.
            if (obj == null) {
                throw NullPointerException(message)
            }
        }
    }
}
