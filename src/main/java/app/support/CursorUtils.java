/*
 * Position helpers for a DownloadCursor, all built from getCount, getPosition and moveToPosition,
 * where position -1 means before the first row and position count means after the last.
 */
package app.support;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class CursorUtils {

    public static boolean isAfterLast(DownloadCursor self) {
        int count = self.getCount();
        // An empty cursor counts as both before-first and after-last, whatever position it
        // reports.
        if (count == 0) return true;
        else return self.getPosition() == self.getCount();
    }

    public static boolean isBeforeFirst(DownloadCursor self) {
        int count = self.getCount();
        if (count == 0) return true;
        else return self.getPosition() == -1;
    }

    public static boolean isLast(DownloadCursor self) {
        int count = self.getCount();
        // With count 0 the position test alone would match position -1, so the count check stops
        // an empty cursor from reporting that it is on its last row.
        return self.getPosition() == count - 1 && count != 0;
    }

    public static boolean isFirst(DownloadCursor self) {
        return self.getPosition() == 0 && self.getCount() != 0;
    }

    public static boolean moveToFirst(DownloadCursor self) {
        return self.moveToPosition(0);
    }

    public static boolean moveToLast(DownloadCursor self) {
        return self.moveToPosition(self.getCount() - 1);
    }

    public static boolean moveToNext(DownloadCursor self) {
        return self.moveToPosition(self.getPosition() + 1);
    }

    public static boolean moveToPrevious(DownloadCursor self) {
        return self.moveToPosition(self.getPosition() - 1);
    }
}
