/*
 * Supplies a set of expression columns; what the set holds is up to each implementation.
 */
package app.support;

import java.util.Set;

public interface KeyedSetProvider {
     Set<ExpressionColumn<?>> getExpressions();
}
