/*
 * Subclass of the constraint-layout analyzer class a_2 that only forwards a WidgetRun to its
 * constructor.
 */
package app.support;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public final class ConstraintRunSolver extends androidx.constraintlayout.core.widgets.analyzer.a_2 {
    public ConstraintRunSolver(WidgetRun dimensionDependency) {
        super(dimensionDependency);
    }
}
