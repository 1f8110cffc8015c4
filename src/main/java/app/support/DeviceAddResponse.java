/*
 * Immutable result of adding a device: a success flag and the token state.
 */
package app.support;

public final class DeviceAddResponse {
    public final boolean isSuccess;
    public final TokenState tokenState;

    public DeviceAddResponse(boolean isSuccess, TokenState tokenState) {
        this.isSuccess = isSuccess;
        this.tokenState = tokenState;
    }

    @Override
    public final String toString() {
        // Prints as DeviceAddResponse(isSuccess=true, tokenState=…), using the token state's own
        // toString.
        StringBuilder sb = TextBuilder.startStringBuilder("DeviceAddResponse(isSuccess=");
        sb.append(this.isSuccess);
        sb.append(", tokenState=");
        sb.append(this.tokenState);
        sb.append(')');
        return sb.toString();
    }
}
