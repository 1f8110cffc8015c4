package app.support;

/**
 * Action to track some value
 */
public final class TrackAction2 extends TypedAction {

    /**
     * Tracking the type of action done
     */
    public final String trackType;

    /**
     * value to be tracked
     */
    public final String value;

    /**
     * Name of the tracked action
     */
    public final String name;

    /**
     * Copies actionType and payload from typedAction, which must be non-null.
     */
    public TrackAction2(TypedAction typedAction, String trackType, String value, String name) {
        super(typedAction.actionType, typedAction.payload);
        this.trackType = trackType;
        this.value = value;
        this.name = name;
    }

    @Override
    public final String toString() {
        // trackType and name are quoted, value is not.
        return "TrackAction(actionType=" + actionType + ", payload=" + payload
            + ", trackType='" + trackType + "', value=" + value
            + ", name='" + name +'\'' + ")";
    }
}
