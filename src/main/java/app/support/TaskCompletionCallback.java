/*
 * Completion callback that sends an error to the owner's fail method and otherwise calls the
 * owner's onResponse with null.
 */
package app.support;

public final class TaskCompletionCallback implements Cancellable3 {
    public final ResponseBase owner;

    public TaskCompletionCallback(ResponseImpl response) {
        this.owner = response;
    }

    @Override
    public final void onCompleted(Exception exc) {
        if (exc != null) {
            this.owner.fail(exc);
            return;
        }
        ResponseBase responseBase = this.owner;
        // getClass() only dereferences request, so a null request throws NullPointerException
        // before onResponse runs.
        responseBase.request.getClass();
        responseBase.onResponse(null);
    }
}
