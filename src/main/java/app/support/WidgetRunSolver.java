/*
 * Walks a graph of DependencyNode objects to find the lowest and highest offsets reachable from a
 * node, given a starting offset. Each method recurses into dependents that belong to a different
 * WidgetRun, adding the dependent's f to the offset. When the node is its run's i (for the
 * minimum) or h (for the maximum), the walk also crosses to the run's other node, moving the
 * offset by j(). A node whose run is a b ends that branch.
 */
package app.support;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public final class WidgetRunSolver {
    public ArrayList<WidgetRun> dependentRuns;
    public WidgetRun widgetRun;

    public WidgetRunSolver(WidgetRun widgetRun) {
        this.widgetRun = null;
        this.dependentRuns = new ArrayList<>();
        this.widgetRun = widgetRun;
    }

    public static long computeMinPosition(DependencyNode dependencyNode, long j) {
        WidgetRun widgetRun = dependencyNode.d;
        // A node whose run is a b returns the offset unchanged, so the recursion stops there.
        if (widgetRun instanceof androidx.constraintlayout.core.widgets.analyzer.b) {
            return j;
        }
        int size = dependencyNode.k.size();
        long j2 = j;
        int i = 0;
        while (i < size) {
            GraphDependency dependency = (GraphDependency) dependencyNode.k.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode dependencyNode2 = (DependencyNode) dependency;
                // Dependents in the same run are skipped, so this loop only crosses into other
                // runs.
                if (dependencyNode2.d != widgetRun) {
                    // Each dependent is explored at j plus its own f. Example: at offset 100, a
                    // dependent with f of -20 is explored at 80.
                    j2 = Math.min(j2, computeMinPosition(dependencyNode2, dependencyNode2.f + j));
                }
            }
            i++;
        }
        // At the run's i node, the offset moves back by j(). Example: with j at 300 and j() at 50,
        // h is explored at 250, and 250 minus h.f is also a candidate.
        if (dependencyNode == widgetRun.i) {
            long j3 = j - widgetRun.j();
            j2 = Math.min(Math.min(j2, computeMinPosition(widgetRun.h, j3)), j3 - widgetRun.h.f);
        }
        return j2;
    }

    public static long computeMaxPosition(DependencyNode dependencyNode, long j) {
        WidgetRun widgetRun = dependencyNode.d;
        if (widgetRun instanceof androidx.constraintlayout.core.widgets.analyzer.b) {
            return j;
        }
        int size = dependencyNode.k.size();
        long j2 = j;
        int i = 0;
        while (i < size) {
            GraphDependency dependency = (GraphDependency) dependencyNode.k.get(i);
            if (dependency instanceof DependencyNode) {
                DependencyNode dependencyNode2 = (DependencyNode) dependency;
                if (dependencyNode2.d != widgetRun) {
                    j2 = Math.max(j2, computeMaxPosition(dependencyNode2, dependencyNode2.f + j));
                }
            }
            i++;
        }
        // Mirrors the minimum case. At h the offset moves forward by j(), i is explored from
        // there, and j3 minus i.f is also a candidate.
        if (dependencyNode == widgetRun.h) {
            long j3 = j + widgetRun.j();
            j2 = Math.max(Math.max(j2, computeMaxPosition(widgetRun.i, j3)), j3 - widgetRun.i.f);
        }
        return j2;
    }

}
