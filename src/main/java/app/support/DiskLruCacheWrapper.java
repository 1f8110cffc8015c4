/*
 * Disk cache front end that maps each CacheKey to a safe key string and stores one file per key in
 * a DiskLruStore. The store is opened lazily under this object's monitor and shared by get and
 * put. get returns the entry's first file, or null on a miss or an IOException. put serializes
 * writers per key through WriteLocker: it takes a pooled or new lock for the key, writes only if
 * the key is absent, and releases the key in a finally block.
 */
package app.support;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class DiskLruCacheWrapper
implements FileCache {
    public final File directory;
    public final long maxSize;
    public final Sha256Hasher safeKeyGenerator;
    public final WriteLocker writeLocker;
    /**
     * Null until first use. It is assigned and read only under this object's monitor, so
     * concurrent callers share one store.
     */
    public DiskLruStore diskCache;

    @Deprecated
    public DiskLruCacheWrapper(File file, long l) {
        this.writeLocker = new WriteLocker();
        this.directory = file;
        this.maxSize = l;
        this.safeKeyGenerator = new Sha256Hasher();
    }

    @Override
    public final File get(CacheKey key) {
        String safeKey = this.safeKeyGenerator.getSafeKey(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }
        File file = null;
        try {
            DiskLruStore cache;
            synchronized (this) {
                if (this.diskCache == null) {
                    this.diskCache = DiskLruStore.open(this.directory, this.maxSize);
                }
                cache = this.diskCache;
            }
            DiskLruStore.Value value = cache.get(safeKey);
            if (value != null) {
                // Only the first file of the entry is returned.
                file = value.files[0];
            }
        }
        catch (IOException iOException) {
            // An IOException from opening or reading is not propagated and yields null, the same
            // result as a miss.
            Log.isLoggable("DiskLruCacheWrapper", 5);
        }
        return file;
    }

    @Override
    public final void put(CacheKey key, CacheWriter writer) {
        String safeKey = this.safeKeyGenerator.getSafeKey(key);
        WriteLocker locker = this.writeLocker;
        WriteLocker.WriteLock writeLock;
        synchronized (locker) {
            // The locks map and the pool are guarded by the WriteLocker monitor. A lock is taken
            // from the pool, or created, only when no caller currently holds one for this key.
            writeLock = (WriteLocker.WriteLock) locker.locks.get(safeKey);
            if (writeLock == null) {
                WriteLocker.LockPool pool = locker.pool;
                synchronized (pool.queue) {
                    writeLock = (WriteLocker.WriteLock) pool.queue.poll();
                }
                if (writeLock == null) {
                    writeLock = new WriteLocker.WriteLock();
                }
                locker.locks.put(safeKey, writeLock);
            }
            // The count is raised under the monitor before blocking, so it includes callers still
            // waiting for the lock.
            writeLock.holders++;
        }
        // Taken outside the monitor, so writers for different keys do not block each other.
        writeLock.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }
            DiskLruStore.Editor editor;
            boolean committed;
            try {
                DiskLruStore cache;
                synchronized (this) {
                    if (this.diskCache == null) {
                        this.diskCache = DiskLruStore.open(this.directory, this.maxSize);
                    }
                    cache = this.diskCache;
                }
                // An existing entry ends the put without writing. The first completed write for a
                // key stands.
                if (cache.get(safeKey) != null) {
                    return;
                }
                editor = cache.edit(safeKey);
                // A null editor means the store is already editing this key, which is reported as
                // an error.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: " + safeKey);
                }
                try {
                    File file = editor.getFile();
                    // The edit is completed only when the encoder returns true. A false result
                    // leaves committed false, and the edit is aborted below.
                    if (writer.encoder.encode(writer.data, file, writer.options)) {
                        DiskLruStore.completeEdit(cache, editor, true);
                        editor.committed = true;
                    }
                }
                catch (Throwable throwable) {
                    // On any exception the uncommitted edit is aborted, failures of abort itself
                    // are ignored, and the original throwable is rethrown.
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        }
                        catch (IOException iOException) {
                        }
                    }
                    throw throwable;
                }
                committed = editor.committed;
            }
            catch (IOException iOException) {
                Log.isLoggable("DiskLruCacheWrapper", 5);
                return;
            }
            if (!committed) {
                try {
                    editor.abort();
                }
                catch (IOException iOException) {
                }
            }
        }
        finally {
            // Runs on every path, including the early returns, so the key's lock is always handed
            // back.
            this.writeLocker.release(safeKey);
        }
    }
}
