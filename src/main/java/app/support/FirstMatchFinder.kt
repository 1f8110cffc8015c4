package app.support

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

/** Stores the first visited member accepted by [predicate] and stops the traversal once one is found. */
class FirstMatchFinder(
    @JvmField val result: Ref.ObjectRef<CallableMemberDescriptor>,
    @JvmField val predicate: (CallableMemberDescriptor) -> Boolean
) : DepthFirstSearch.TraversalHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {

    /**
     * Null when no visited member matched.
     */
    override fun getResult(): CallableMemberDescriptor? {
        return (result.element)
    }

    override fun visit(current: CallableMemberDescriptor) {
        // After a match is stored, the predicate is not run again and the result is never
        // replaced.
        if (result.element == null && predicate(current)) {
            result.element = current
        }
    }

    override fun shouldContinue(current: CallableMemberDescriptor): Boolean {
        // Stops the traversal as soon as a match exists.
        return result.element == null
    }
}
