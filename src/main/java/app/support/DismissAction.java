/*
 * Represents an in-app dismiss action carrying only its action type, printed as
 * DismissAction{actionType=...}.
 */
package app.support;

import com.moengage.inapp.model.enums.ActionType;

public final class DismissAction extends InAppAction {
    public DismissAction(ActionType actionType) {
        super(actionType);
    }

    @Override
    public final String toString() {
        StringBuilder sb = AppUtils2.startStringBuilder("DismissAction{actionType=");
        sb.append(this.actionType);
        sb.append('}');
        return sb.toString();
    }
}
