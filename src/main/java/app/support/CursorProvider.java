/*
 * Contract that returns a Cursor for a given content Uri.
 */
package app.support;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri uri);
}
