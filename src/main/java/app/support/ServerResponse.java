/*
 * Wraps a response string from the server in a holder whose field cannot be reassigned.
 */
package app.support;

public final class ServerResponse {
    public final String responseString;

    public ServerResponse(String responseString) {
        this.responseString = responseString;
    }
}
