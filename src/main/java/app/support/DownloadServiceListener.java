/*
 * Turns download-service connection-change events into onConnected or onDisconnected calls for
 * subclasses and remembers the last status. Other event types are ignored and leave connectStatus
 * as it was.
 */
package app.support;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

public abstract class DownloadServiceListener extends EventHandler {
    public DownloadServiceConnectChangedEvent.ConnectStatus connectStatus;

    public abstract void onConnected();

    public abstract void onDisconnected();

    @Override
    public final void handleEvent(IDownloadEvent event) {
        if (event instanceof DownloadServiceConnectChangedEvent) {
            // The status is stored before the callback runs, so a subclass can read connectStatus
            // from inside it. Any status other than connected goes to onDisconnected.
            this.connectStatus = ((DownloadServiceConnectChangedEvent) event).c;
            if (this.connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.connected) {
                onConnected();
            } else {
                onDisconnected();
            }
        }
    }
}
