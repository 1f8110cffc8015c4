/*
 * Content that can supply its outline as an Android graphics Path.
 */
package app.support;

import android.graphics.Path;

public interface DrawingContent extends ContentModel {
    Path getPath();
}
