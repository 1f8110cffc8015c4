/*
 * Static helpers that each check whether a download event applies and, if it does, build one
 * message snapshot and hand it to the shared SnapshotSender instance. Each returns true only when
 * a message was sent. Each chooses a Large snapshot type when the byte count it tests is above
 * Integer.MAX_VALUE, and otherwise a Small one whose values are cast to int. The Marker15 argument
 * must really be a ThreadPoolHolder, because both pool-based helpers cast it.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.download.DownloadLaunchRunnable;
import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.message.LargeMessageSnapshot;
import com.liulishuo.filedownloader.message.SmallMessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;

public final class DownloadMessages {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public interface Callback2 {
    }

    public interface Marker2 {
    }

    /**
     * A null path in either argument returns false. Id i is skipped during the scan, so a task is
     * never reported as conflicting with itself.
     */
    public static boolean sendPathConflict(int i, long j, String str, String str2, Marker15 marker15) {
        int i2;
        if (str2 == null || str == null) {
            return false;
        }
        DownloadThreadPool threadPool = ((ThreadPoolHolder) marker15).threadPool;
        int size = threadPool.runnables.size();
        int i3 = 0;
        // A linear scan over the pool's runnables. i2 ends as the id of the first other runnable
        // whose h() is true and whose model path d() equals str, or 0 when none matches.
        while (true) {
            if (i3 >= size) {
                i2 = 0;
                break;
            }
            DownloadLaunchRunnable downloadLaunchRunnable = threadPool.runnables.valueAt(i3);
            if (downloadLaunchRunnable != null && downloadLaunchRunnable.h()) {
                FileDownloadModel fileDownloadModel = downloadLaunchRunnable.b;
                if (fileDownloadModel.a != i && str.equals(fileDownloadModel.d())) {
                    i2 = downloadLaunchRunnable.b.a;
                    break;
                }
            }
            i3++;
        }
        // Zero is the not-found marker here, so nothing is sent.
        if (i2 == 0) {
            return false;
        }
        SnapshotSender sender = SnapshotSender.Holder.instance;
        PathConflictException pathConflictException = new PathConflictException(i2, str, str2);
        // A size j of 3,000,000,000 is above Integer.MAX_VALUE and picks the long-based Large
        // error snapshot. A size of 1,000 fits and uses Small with (int) j.
        sender.send(j > 2147483647L ? new LargeMessageSnapshot.ErrorMessageSnapshot(i, j, pathConflictException) : new SmallMessageSnapshot.ErrorMessageSnapshot(i, pathConflictException, (int) j));
        return true;
    }

    /**
     * Returns false at once when z is true. Otherwise it reports completion only if a file exists
     * at path str, using file.length() as the size. z2 picks the FlowDirectly variant over
     * CompletedSnapshot.
     */
    public static boolean sendCompletedIfExists(String str, int i, boolean z, boolean z2) {
        if (z) {
            return false;
        }
        if (str != null) {
            File file = new File(str);
            if (file.exists()) {
                SnapshotSender sender = SnapshotSender.Holder.instance;
                long length = file.length();
                sender.send(length > 2147483647L ? z2 ? new LargeMessageSnapshot.CompletedFlowDirectlySnapshot(length, i) : new LargeMessageSnapshot.CompletedSnapshot(length, i, true) : z2 ? new SmallMessageSnapshot.CompletedFlowDirectlySnapshot(i, (int) length) : new SmallMessageSnapshot.CompletedSnapshot(i, true, (int) length));
                return true;
            }
        }
        return false;
    }

    /**
     * A warning is sent only while the holder's isDownloading accepts the model. soFar comes from
     * a() and the total from field i.
     */
    public static boolean sendWarning(int i, FileDownloadModel fileDownloadModel, Marker15 marker15, boolean z) {
        if (!((ThreadPoolHolder) marker15).isDownloading(fileDownloadModel)) {
            return false;
        }
        SnapshotSender sender = SnapshotSender.Holder.instance;
        long soFar = fileDownloadModel.a();
        long j = fileDownloadModel.i;
        // Only the total j decides between Large and Small. In the Small branch both soFar and j
        // are narrowed to int.
        sender.send(j > 2147483647L ? z ? new LargeMessageSnapshot.WarnFlowDirectlySnapshot(i, soFar, j) : new LargeMessageSnapshot.WarnMessageSnapshot(i, soFar, j) : z ? new SmallMessageSnapshot.WarnFlowDirectlySnapshot(i, (int) soFar, (int) j) : new SmallMessageSnapshot.WarnMessageSnapshot(i, (int) soFar, (int) j));
        return true;
    }
}
