/*
 * Adapter that passes the exception from each completion callback unchanged to its owner's
 * onResponse.
 */
package app.support;

public final class SocketCallbackAdapter implements Cancellable3 {

    public final ResponseBase owner;

    public SocketCallbackAdapter(ResponseBase responseBase) {
        this.owner = responseBase;
    }

    @Override
    public void onComplete(Exception e) {
        this.owner.onResponse(e);
    }
}
