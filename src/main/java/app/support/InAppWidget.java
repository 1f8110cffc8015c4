/*
 * A model for an in-app message widget that carries its view type, its component and the actions
 * it triggers, built on an id passed to the superclass. equals compares the view type by identity,
 * the component by equals and the actions null-safely, but not the id. toString prints the id from
 * the inherited direction field.
 */
package app.support;

import com.moengage.inapp.internal.model.enums.ViewType;

import java.util.ArrayList;
import java.util.List;

public final class InAppWidget extends SdkConfigFactory {

    public final ViewType viewType;
    public final List<InAppAction> actions;
    public final InAppComponent component;

    public InAppWidget(
            int inAppId, ViewType viewType, InAppComponent component, ArrayList<InAppAction> actions) {
        // The id is handed only to the superclass and has no field here.
        super(inAppId);
        this.viewType = viewType;
        this.component = component;
        this.actions = actions;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("InAppWidget{")
                .append("viewType=")
                .append(viewType)
                .append(", component=")
                .append(component)
                .append(", actions=")
                .append(actions)
                .append(", id=")
                .append(direction)
                .append('}');
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Requires an exact class match, so objects of any other class never compare equal, even
        // with matching fields.
        if (obj == null || InAppWidget.class != obj.getClass()) {
            return false;
        }

        InAppWidget inAppWidget = (InAppWidget) obj;
        if (viewType != inAppWidget.viewType) {
            return false;
        }

        if (!component.equals(inAppWidget.component)) {
            return false;
        }

        // Two null lists count as equal; a non-null list is compared element by element through
        // List.equals.
        if (actions != null) {
            return actions.equals(inAppWidget.actions);
        } else return inAppWidget.actions == null;
    }
}
