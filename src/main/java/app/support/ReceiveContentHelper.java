/*
 * Registers MIME types on a view through setOnReceiveContentListener while passing no listener.
 */
package app.support;

import android.view.View;

public final class ReceiveContentHelper {
    public static void setReceiveContentTypes(View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
