/*
 * Deprecated marker interface that combines BaseContract and VoidAction and declares no members of
 * its own.
 */
package app.support;

@Deprecated
public interface LegacyContract extends BaseContract, VoidAction {
}
