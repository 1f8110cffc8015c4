/*
 * Describes a media item: an enabled flag, thumbnail source, title, subtitle and tag list, plus
 * whatever Stateful adds.
 */
package app.support;

import java.util.ArrayList;

public interface MediaItemInfo extends Stateful {
    boolean isEnabled();

    ContentSource getThumbnail();

    String getSubtitle();

    String getTitle();

    ArrayList getTags();
}
