/*
 * Static helpers that pass through to a Guava graph's predecessors and successors of a given node.
 */
package app.support;

import com.google.common.graph.Graph;

public final class GraphNeighbors<N> {

    public static Iterable predecessorsOf(Graph graph, Object node) {
        return graph.predecessors(node);
    }

    public static Iterable successorsOf(Graph graph, Object node) {
        return graph.successors(node);
    }
}
