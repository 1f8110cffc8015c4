/*
 * Runs one of three fixed calls on a stored target and argument when invoked as a Callable, chosen
 * by an integer kind set at construction.
 */
package app.support;

import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.brightcove.player.network.DownloadManager;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class CallableDispatcher implements Callable {
    public final int kind;

    public final Object target;

    public final Object argument;

    @Override
    public final Object call() {
        // Kind 0 loads from an InputStream target with a String argument, and kind 1 calls the
        // offline catalog with a String. Any other kind calls the download manager with a Long. A
        // target or argument of the wrong type fails its cast with ClassCastException.
        switch (this.kind) {
            case 0:
                InputStream inputStream = (InputStream) this.target;
                return StreamLoader.load(inputStream, (String) this.argument);
            case 1:
                return AbstractOfflineCatalog.d((AbstractOfflineCatalog) this.target, (String) this.argument);
            default:
                DownloadManager downloadManager = (DownloadManager) this.target;
                return DownloadManager.b(downloadManager, (Long) this.argument);
        }
    }

    public CallableDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
