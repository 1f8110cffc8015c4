/*
 * Holds a share action's title, id and JSON data and renders them as JSON-shaped text in toString.
 */
package app.support;

import org.json.JSONObject;

public final class ShareAction {
    public final String actionId;
    /**
     * Appended through its own toString, so the object is nested as JSON; a null value prints as
     * null.
     */
    public final JSONObject actionData;
    public final String title;

    public ShareAction(String title, String actionId, JSONObject actionData) {
        this.title = title;
        this.actionId = actionId;
        this.actionData = actionData;
    }

    @Override
    public final String toString() {
        StringBuilder sb = StringBuilders.of("{\n");
        // Title and id are placed between quotes exactly as they are, with no escaping.
        sb.append("\"title\": \"");
        sb.append(this.title);
        sb.append("\" ,\n");
        sb.append(" \"actionId\": \"");
        sb.append(this.actionId);
        sb.append("\" ,\n");
        sb.append(" \"action\": ");
        sb.append(this.actionData);
        sb.append(",\n");
        sb.append('}');
        return sb.toString();
    }
}
