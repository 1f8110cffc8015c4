/*
 * Adapts an Action4 to Runnable: run null-checks the stored listener and then calls its run
 * method.
 */
package app.support;

public final class ListenerNotifier implements Runnable {
    public final Action4 listener;

    @Override // java.lang.Runnable
    public final void run() {
        Action4 listener = this.listener;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        listener.run();
    }

    public ListenerNotifier(Action4 listener, boolean z) {
        this.listener = listener;
    }
}
