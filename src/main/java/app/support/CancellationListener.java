package app.support;

import java.util.concurrent.CancellationException;

public final class CancellationListener implements LoadCallback {
    public final TaskSource source;
    public final TaskSource completer;

    public CancellationListener(TaskSource source, TaskSource completer) {
        this.source = source;
        this.completer = completer;
    }

    @Override
    public final void onFailure(Object obj, Exception exc) {
        // completer receives null when source.setResult returns true, and a new
        // CancellationException otherwise. exc reaches source only.
        this.completer.setResult(this.source.setResult(exc, obj, null) ? null : new CancellationException(), null, null);
    }
}
