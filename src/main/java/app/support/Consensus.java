/*
 * Makes a one-time atomic decision: the first caller that swaps _consensus away from NO_DECISION
 * fixes the outcome, and every call returns that same value. decide computes a candidate through
 * prepareDecision, tries to publish it by compare-and-set, and then passes whichever value won to
 * onDecided.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class Consensus<T> extends OpDescriptor {
    /**
     * Starts as NO_DECISION and is changed only through consensusUpdater. The only write is a
     * compare-and-set from NO_DECISION, so it changes at most once.
     */
    private volatile Object _consensus = AtomicSymbols.NO_DECISION;

    public abstract Symbol prepareDecision(Object t);

    public abstract void onDecided(T t, Object obj);

    @Override
    public final Object decide(Object t) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = consensusUpdater;
        Object obj = atomicReferenceFieldUpdater.get(this);
        Symbol noDecision = AtomicSymbols.NO_DECISION;
        if (obj == noDecision) {
            // Several threads can run prepareDecision at the same time while no decision exists,
            // but only one of their results is kept.
            Symbol prepareDecision = prepareDecision(t);
            // Re-read because another thread may have decided while prepareDecision was running.
            // In that case this candidate is dropped without an attempt to set it.
            obj = atomicReferenceFieldUpdater.get(this);
            if (obj == noDecision) {
                boolean decided;
                // Exits either when this thread's candidate is installed, or when any
                // non-NO_DECISION value is seen. Losers then re-read and return the winner's
                // value.
                while (true) {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, noDecision, prepareDecision)) {
                        decided = true;
                        break;
                    } else if (atomicReferenceFieldUpdater.get(this) != noDecision) {
                        decided = false;
                        break;
                    }
                }
                if (decided) {
                    obj = prepareDecision;
                } else {
                    obj = consensusUpdater.get(this);
                }
            }
        }
        // onDecided runs on every call with the winning value, including calls made long after the
        // decision.
        onDecided((T) t, obj);
        return obj;
    }

    /**
     * The name "_consensus" must match the volatile Object field exactly. If it does not,
     * newUpdater throws while the class initializes.
     */
    public static final AtomicReferenceFieldUpdater consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(Consensus.class, Object.class, "_consensus");
}
