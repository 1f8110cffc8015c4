/*
 * A job-attached node that always reports itself as an active incomplete state with no list of its
 * own, and detaches from its job when disposed. dispose re-reads the job's state in a loop. If the
 * state is another incomplete state that holds a list, it runs a compare-and-set unlink on this
 * node's links; if the state is this node, it tries to swap the job's state to
 * JobStates.emptyActive and retries if it loses the race. job is lateinit, so dispose and toString
 * throw UninitializedPropertyAccessException if it was never set.
 */
package app.support

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class JobNode : ThrowableNodeHandler(), DisposableHandle, IncompleteState {
    final override val isActive: Boolean get() = true
    final override val list: JobNodeList? get() = null
    lateinit var job: kotlinx.coroutines.JobSupport

    final override fun dispose() {
        while (true) { // lock-free loop on job state
            val state = job.state
            if (state !is JobNode) { // not a JobNode
                if (state is IncompleteState && state.list != null) {
                    // unlink this node from the job's node list
                    while (true) {
                        val next = e()
                        // Finding a RemovedNode or this node itself ends the unlink with nothing
                        // left to do.
                        if (next is RemovedNode) return // already removed
                        if (next === this) return
                        val node = next as LockFreeLinkedListNode
                        // The RemovedNode wrapper is made once and cached on the node with
                        // lazySet, so every retry reuses the same wrapper.
                        var removed = LockFreeLinkedListNode.c.get(node) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(node)
                            LockFreeLinkedListNode.c.lazySet(node, removed)
                        }
                        var unlinked = false
                        while (true) {
                            if (LockFreeLinkedListNode.a.compareAndSet(this, next, removed)) {
                                unlinked = true
                                break
                            }
                            // The CAS is retried only while the link still points at next; if the
                            // link changed, the outer loop reads it again.
                            if (LockFreeLinkedListNode.a.get(this) !== next) break
                        }
                        if (unlinked) {
                            node.c()
                            return
                        }
                    }
                }
                // Any other state, such as a completed job or an incomplete state without a list,
                // leaves nothing to unlink.
                return
            }
            // The state is a different JobNode, so this node is no longer the job's state.
            if (state !== this) return // node is already removed
            if (kotlinx.coroutines.m.a.compareAndSet(
                    job,
                    state,
                    JobStates.emptyActive
                )
            ) return
        }
    }

    /**
     * Shows the class name with hex identity addresses for this node and its job.
     */
    final override fun toString(): String = "${javaClass.simpleName}@${CommonUtils.hexAddress(this)}[job@${CommonUtils.hexAddress(job)}]"
}
