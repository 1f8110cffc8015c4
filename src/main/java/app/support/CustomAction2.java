/*
 * An in-app action of a given type that carries custom key-value pairs. The map reference is
 * stored as passed, and toString prints it inside CustomAction(keyValuePairs=...).
 */
package app.support;

import com.moengage.inapp.model.enums.ActionType;

import java.util.HashMap;
import java.util.Map;

public final class CustomAction2 extends InAppAction {

    public final Map<String, Object> keyValuePairs;

    public CustomAction2(ActionType actionType, HashMap hashMap) {
        super(actionType);
        Intrinsics.checkNotNullParameter(actionType, "action");
        this.keyValuePairs = hashMap;
    }

    @Override
    public final String toString() {
        StringBuilder t = AppUtils2.startStringBuilder("CustomAction(keyValuePairs=");
        t.append(this.keyValuePairs);
        t.append(')');
        return t.toString();
    }
}
