/*
 * Constraint rule built on the tracker from TrackerHolder. It applies to tasks whose constraints
 * have isEnabled set and matches a value only when that Boolean is false.
 */
package app.support;

import android.content.Context;

public final class ProxyButtonRule extends ConstraintRule {
    public ProxyButtonRule(Context context, AppMarker appMark) {
        super(TrackerHolder.getInstance(context, appMark).tracker);
    }

    @Override
    public final boolean matchesConstraint(TaskSpec taskSpec) {
        return taskSpec.constraints.isEnabled;
    }

    @Override
    public final boolean isValueMatching(Object value) {
        return !(Boolean) value;
    }
}
