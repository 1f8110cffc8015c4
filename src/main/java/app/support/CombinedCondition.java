/*
 * Condition type that is an operator pair and can also be chained with and/or into further
 * combined conditions.
 */
package app.support;

public interface CombinedCondition<L, R> extends OperatorPair<L, R>, AndOr<CombinedCondition<CombinedCondition<L, R>, OperatorPair<?, ?>>> {}
