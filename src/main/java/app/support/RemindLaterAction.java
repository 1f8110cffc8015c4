/*
 * Action that copies actionType and payload from another TypedAction and adds two int fields,
 * remindAfterHours and remindTomorrowAt, which toString includes.
 */
package app.support;

/**
 * A [TypedAction] that also carries how many hours to wait and when to remind tomorrow.
 */
public final class RemindLaterAction extends TypedAction {
    public final int remindAfterHours;
    public final int remindTomorrowAt;

    public RemindLaterAction(TypedAction payloadAction, int remindAfterHours,
                                  int remindTomorrowAt) {
        // A null payloadAction throws NullPointerException here, because its fields are read
        // before anything else runs.
        super(payloadAction.actionType, payloadAction.payload);
        this.remindAfterHours = remindAfterHours;
        this.remindTomorrowAt = remindTomorrowAt;
    }

    @Override
    public String toString() {
        return "RemindLaterAction(actionType=" + actionType +
                ", payload=" + payload +
                ", remindAfterHours=" + remindAfterHours +
                ", remindTomorrowAt=" + remindTomorrowAt +
                ')';
    }
}
