/*
 * Resolves a guideline's position in the constraint dependency graph. d wires node h to the
 * parent's run chosen by the guideline's A0 value, using a begin offset, a negated end offset, or
 * neither. It then links h to the widget's own h and i nodes. a computes h from the first node in
 * h.l scaled by w0, and e copies the resolved value back to the widget.
 */
package app.support;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public final class HorizontalWidgetRun extends WidgetRun {
    public HorizontalWidgetRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);

        constraintWidget.d.f();
        constraintWidget.e.f();

        // this.f takes the guideline's A0 value, the same value that d and e branch on.
        this.f = ((Guideline) constraintWidget).A0;
    }

    @Override // androidx.constraintlayout.core.widgets.analyzer.WidgetRun
    public final void a(NodeDependency dependency) {
        DependencyNode dependencyNode = this.h;
        // Nothing is computed unless h.c is set and h.j is not.
        if (!dependencyNode.c || dependencyNode.j) {
            return;
        }

        DependencyNode dependencyNode2 = (DependencyNode) dependencyNode.l.get(0);

        // Scales the first entry of h.l by w0 and rounds half up by adding 0.5 before truncating;
        // g 301 with w0 0.5 gives 150.5 + 0.5 = 151.
        int value = (int) (dependencyNode2.g * ((Guideline) this.b).w0 + 0.5f);

        this.h.d(value);
    }

    @Override
    public final void d() {
        ConstraintWidget constraintWidget = this.b;
        Guideline guideline = (Guideline) constraintWidget;
        int relativeBegin = guideline.x0;
        int relativeEnd = guideline.y0;
        int orientation = guideline.A0;

        DependencyNode dependencyNode;

        // A0 equal to 1 selects the parent's d run, and the widget's b0 in e; any other value
        // selects the e run and c0.
        if (orientation == 1) {
            // A set begin takes precedence over a set end, and -1 means unset. End offsets are
            // stored negated, so relativeEnd 20 puts -20 in h.f.
            if (relativeBegin != -1) {
                dependencyNode = this.h;
                dependencyNode.l.add(constraintWidget.W.d.h);
                this.b.W.d.h.k.add(dependencyNode);
                this.h.f = relativeBegin;
            } else if (relativeEnd != -1) {
                dependencyNode = this.h;
                dependencyNode.l.add(constraintWidget.W.d.i);
                this.b.W.d.i.k.add(dependencyNode);
                this.h.f = -relativeEnd;
            } else {
                // With neither offset set, h.b is set and h depends on the parent's i node, with
                // no offset assigned here.
                DependencyNode dependencyNode2 = this.h;
                dependencyNode2.b = true;
                dependencyNode2.l.add(constraintWidget.W.d.i);
                DependencyNode dependencyNode3 = this.b.W.d.i;
                dependencyNode3.k.add(this.h);
            }
            // Both of the widget's own nodes on the chosen axis are linked to h.
            linkTo(this.b.d.h);
            linkTo(this.b.d.i);
        } else {
            if (relativeBegin != -1) {
                dependencyNode = this.h;
                dependencyNode.l.add(constraintWidget.W.e.h);
                this.b.W.e.h.k.add(dependencyNode);
                this.h.f = relativeBegin;
            } else if (relativeEnd != -1) {
                dependencyNode = this.h;
                dependencyNode.l.add(constraintWidget.W.e.i);
                this.b.W.e.i.k.add(dependencyNode);
                this.h.f = -relativeEnd;
            } else {
                DependencyNode dependencyNode4 = this.h;
                dependencyNode4.b = true;
                dependencyNode4.l.add(constraintWidget.W.e.i);
                DependencyNode dependencyNode5 = this.b.W.e.i;
                dependencyNode5.k.add(this.h);
            }
            linkTo(this.b.e.h);
            linkTo(this.b.e.i);
        }
    }

    @Override
    public final void e() {
        ConstraintWidget constraintWidget = this.b;
        int orientation = ((Guideline) constraintWidget).A0;
        if (orientation == 1) {
            constraintWidget.b0 = this.h.g;
        } else {
            constraintWidget.c0 = this.h.g;
        }
    }

    @Override
    public final void f() {
        this.h.c();
    }

    /**
     * Adds dependencyNode to h.k and adds h to dependencyNode.l, the reverse of the pairing d uses
     * for parent nodes.
     */
    public final void linkTo(DependencyNode dependencyNode) {
        this.h.k.add(dependencyNode);

        dependencyNode.l.add(this.h);
    }

    @Override
    public final boolean k() {
        return false;
    }
}
