/*
 * In-app action that carries a phone number along with the action type handed to InAppAction;
 * toString shows only the number in quotes, for example CallAction{phoneNumber='x'}.
 */
package app.support;

import com.moengage.inapp.model.enums.ActionType;

public final class CallAction extends InAppAction {
    public final String phoneNumber;

    public CallAction(ActionType actionType, String phoneNumber) {
        super(actionType);
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CallAction{phoneNumber='");
        sb.append(this.phoneNumber);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
