/*
 * Extends a typed action with an extra string, copying the type and payload from an existing
 * action. toString shows all three and quotes the extra.
 */
package app.support;

public final class CustomAction extends TypedAction {
    public final String customPayload;

    public CustomAction(TypedAction typedAction, String customPayload) {
        super(typedAction.actionType, typedAction.payload);

        this.customPayload = customPayload;
    }

    @Override
    public final String toString() {
        return "CustomAction(actionType=" + this.actionType + ", payload=" + this.payload + ", customPayload='" + this.customPayload + "')";
    }
}
