/*
 * Stateless ItemVisibilityState singleton, shared via instance, whose toString returns "Active".
 */
package app.support;

public final class ActiveState extends ItemVisibilityState {
    public static final ActiveState instance = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
