package app.support;

import java.io.File;

/** File and link helpers that the app's tasks call. */
public final class UriUtils {
    private UriUtils() {
    }

    /** Deletes a file, or a folder with all it holds; true when it is gone. */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir != null && dir.delete();
    }
}
