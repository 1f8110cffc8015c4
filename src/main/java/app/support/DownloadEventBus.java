package app.support;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Delivers download service connection events off the calling thread: publishAsync queues an
 * EventDispatchTask for each event on a pool of ten named threads, next to a map of listener lists
 * by key.
 */
public class DownloadEventBus {
    public final ThreadPoolExecutor executor;
    public final HashMap<String, LinkedList<EventHandler>> listenersByKey;

    public DownloadEventBus() {
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(10, 10, 15L, TimeUnit.SECONDS, queue, new NamedThreadFactory("EventPool"));

        // Core threads also stop after 15 idle seconds, so an idle bus keeps no threads; the
        // unbounded queue makes extra tasks wait instead of being rejected.
        tpe.allowCoreThreadTimeOut(true);
        executor = tpe;
        listenersByKey = new HashMap<>();
    }

    public final void publishAsync(DownloadServiceConnectChangedEvent event) {
        executor.execute(new EventDispatchTask(this, event));
    }
}
