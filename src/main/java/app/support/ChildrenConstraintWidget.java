/*
 * A constraint widget that holds a child list and passes calls down it. J reaches the widget
 * itself and then each child, and G empties the list before the base G runs.
 */
package app.support;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ChildrenConstraintWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public final void J(SolverCache cache) {
        super.J(cache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).J(cache);
        }
    }

    public void resolveChildren() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        // Only children that are themselves ChildrenConstraintWidget are recursed into; the walk
        // does nothing else on the way.
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof ChildrenConstraintWidget) {
                    ((ChildrenConstraintWidget) constraintWidget).resolveChildren();
                }
            }
        }
    }

    @Override
    public void G() {
        this.children.clear();
        super.G();
    }
}
