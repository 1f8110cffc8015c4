package app.support;

/**
 * Action to notify a message is dismissed
 */
public final class DismissAction2 extends TypedAction {

    @Override
    public final String toString() {
        // notificationId is printed as the literal 0.
        return "DismissAction(actionType=" + actionType + ", payload=" + payload
            + ", notificationId=" + 0 + ')';
    }

    /**
     * actionType and payload are both null.
     */
    protected DismissAction2() {
        super(null, null);
    }
}
