/*
 * Wraps the platform call that builds an adaptive-bitmap Icon from a content URI.
 */
package app.support;

import android.graphics.drawable.Icon;
import android.net.Uri;

public final class IconFactory {
    public static Icon createIcon(Uri uri) {
        return Icon.createWithAdaptiveBitmapContentUri(uri);
    }
}
