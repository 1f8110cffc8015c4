/*
 * Wraps a Strategy and forwards apply only while the given Bounds is enabled. For disabled bounds
 * the call does nothing and the list is left untouched.
 */
package app.support;

import java.util.LinkedList;

public final class ConditionalDelegate implements Strategy {

    public Strategy delegate;

    public ConditionalDelegate(Strategy strategy) {
        delegate = strategy;
    }

    @Override
    public final void apply(Bounds constraintWidget, LinkedList linkedList) {
        if (constraintWidget.enabled) {
            delegate.apply(constraintWidget, linkedList);
        }
    }
}
