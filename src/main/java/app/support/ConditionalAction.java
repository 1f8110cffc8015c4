/*
 * In-app action that adds a list of conditions and a widget id to the base action type. toString
 * renders all three as a brace-wrapped, line-separated block.
 */
package app.support;

import com.moengage.inapp.model.enums.ActionType;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalAction extends InAppAction {
    public final List<ActionCondition> conditionList;
    public final int widgetId;

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * conditionList.
     */
    public ConditionalAction(ActionType actionType, ArrayList conditionList, int widgetId) {
        super(actionType);
        this.conditionList = conditionList;
        this.widgetId = widgetId;
    }

    @Override
    public final String toString() {
        // For widget 3 the output looks like "{", "conditionList:[...]", " widgetId:3", "
        // actionType:..." and "}", each on its own line.
        StringBuilder sb = new StringBuilder("{\nconditionList:");
        sb.append(this.conditionList);
        sb.append("\n widgetId:");
        sb.append(this.widgetId);
        sb.append("\n actionType:");
        sb.append(this.actionType);
        sb.append("\n");
        sb.append('}');
        return sb.toString();
    }
}
