/*
 * A marker interface that adds no members to BaseContract.
 */
package app.support;

public interface EmptyContract extends BaseContract {
}
