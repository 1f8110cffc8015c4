/*
 * Holds a growable, ordered array of constraint widgets and acts as a widget container itself.
 * resolveWidgets works in two passes: it first registers every held widget with the solver, then
 * resolves each one in turn, so all widgets are known to the solver before any is resolved. j
 * rebuilds the group from another one through a widget mapping.
 */
package app.support;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ConstraintWidgetGroup extends ConstraintWidget implements WidgetContainer {
    public int widgetCount = 0;
    /**
     * Starts with room for four; only the first widgetCount slots are live.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];

    public ConstraintWidgetGroup() {
    }

    @Override
    public void reset() {
    }

    public final void resolveWidgets(int orientation, WidgetSolver solver, ArrayList widgetGroups) {
        for (int i = 0; i < this.widgetCount; i++) {
            solver.addWidget(this.widgets[i]);
        }
        for (int i2 = 0; i2 < this.widgetCount; i2++) {
            WidgetResolver.resolve(this.widgets[i2], orientation, widgetGroups, solver);
        }
    }

    @Override
    public final void add(ConstraintWidget widget) {
        // Null and the group itself are skipped, so a group never contains itself.
        if (widget != this && widget != null) {
            int i = this.widgetCount + 1;
            ConstraintWidget[] constraintWidgetArr = this.widgets;
            // Doubles capacity when full: adding a fifth widget grows the array from 4 to 8.
            if (i > constraintWidgetArr.length) {
                this.widgets = (ConstraintWidget[]) Arrays.copyOf(constraintWidgetArr, constraintWidgetArr.length * 2);
            }
            ConstraintWidget[] constraintWidgetArr2 = this.widgets;
            int i2 = this.widgetCount;
            constraintWidgetArr2[i2] = widget;
            this.widgetCount = i2 + 1;
        }
    }

    @Override
    public final void clear() {
        this.widgetCount = 0;
        // Nulls every slot so cleared widgets are no longer referenced, while keeping the grown
        // capacity.
        Arrays.fill(this.widgets, (Object) null);
    }

    @Override
    public void j(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.j(src, hashMap);
        ConstraintWidgetGroup group = (ConstraintWidgetGroup) src;
        // The count is reset before copying, so entries already held are overwritten rather than
        // kept.
        this.widgetCount = 0;
        for (int i = 0; i < group.widgetCount; i++) {
            // Each source widget is swapped for its counterpart in hashMap; a widget with no entry
            // maps to null and is dropped by add.
            add(hashMap.get(group.widgets[i]));
        }
    }
}
