/*
 * Payload action that also carries a navigation type, a URL and a bundle; it copies the action
 * type and payload from an existing action.
 */
package app.support;

import android.os.Bundle;

public final class NavigateAction extends PayloadAction {
    public final String navigationType;
    public final String navigationUrl;
    public final Bundle keyValue;

    public NavigateAction(PayloadAction action, String navigationType, String navigationUrl, Bundle keyValue) {
        super(action.actionType, action.payload);
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
        this.keyValue = keyValue;
    }

    /**
     * Output looks like NavigateAction(actionType=X, payload=Y, navigationType='t',
     * navigationUrl='u', keyValue=<bundle text>); only the two string fields are quoted.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavigateAction(actionType=");
        sb.append(this.actionType);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", navigationType='");
        sb.append(this.navigationType);
        sb.append("', navigationUrl='");
        sb.append(this.navigationUrl);
        sb.append("', ");
        sb.append("keyValue=");
        sb.append(this.keyValue);
        sb.append(')');
        return sb.toString();
    }
}
