/*
 * Extends a typed action with a snooze delay in hours, taking its action type and payload from an
 * existing action.
 */
package app.support;

public final class SnoozeAction extends TypedAction {
    public final int hoursAfterClick;

    public SnoozeAction(TypedAction action, int hoursAfterClick) {
        super(action.actionType, action.payload);
        this.hoursAfterClick = hoursAfterClick;
    }

    @Override
    public final String toString() {
        // The label lists the type, the payload and the start of the hours field; the hours number
        // and the closing parenthesis are passed to StringBuilders.finish.
        return StringBuilders.finish(StringBuilders.of("SnoozeAction(actionType=").append(actionType).append(", payload=").append(payload)
                .append(", hoursAfterClick="), hoursAfterClick, ')');
    }
}
