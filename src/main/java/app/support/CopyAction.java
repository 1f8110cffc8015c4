/*
 * A typed action that copies another action's type and payload, adds the text to copy, and shows
 * that text in quotes in toString.
 */
package app.support;

public final class CopyAction extends TypedAction {
    public final String textToCopy;

    public CopyAction(TypedAction typedAction, String str) {
        // Reads fields from the given action, so that action must not be null.
        super(typedAction.actionType, typedAction.payload);
        this.textToCopy = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("CopyAction(actionType=");
        sb.append(this.actionType);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", textToCopy='");
        return StringBuilderUtils.finish(sb, this.textToCopy, "')");
    }

}
