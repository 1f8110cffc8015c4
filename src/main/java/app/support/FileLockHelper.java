/*
 * Pairs a lock file with an in-process ReentrantLock that every helper for the same absolute path
 * shares. release closes any open channel and then unlocks.
 */
package app.support;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLockHelper {
    // One lock per lock-file path, shared across instances.
    public static final HashMap<String, Lock> lockRegistry = new HashMap<>();
    public FileChannel channel;
    public final Lock fileLock;
    public final File lockFile;
    public final boolean shared;

    public FileLockHelper(String str, File file, boolean z) {
        this.lockFile = new File(file, MiscHelpers.concat(str, ".lck"));
        // The registry key is the absolute path, so a relative and an absolute directory naming
        // the same location share one lock.
        String absolutePath = this.lockFile.getAbsolutePath();
        Lock lock;
        synchronized (lockRegistry) {
            lock = (Lock) lockRegistry.get(absolutePath);
            if (lock == null) {
                lock = new ReentrantLock();
                lockRegistry.put(absolutePath, lock);
            }
        }
        this.fileLock = lock;
        this.shared = z;
    }

    public final void release() {
        if (this.channel != null) {
            try {
                this.channel.close();
            } catch (IOException e) {
            }
        }
        // ReentrantLock.unlock throws IllegalMonitorStateException unless the calling thread holds
        // fileLock, so release must follow a matching lock on the same thread. A failure to close
        // the channel is ignored so that the unlock still runs.
        this.fileLock.unlock();
    }
}
