// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.controller;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

/** Picks a video's first source, preferring DASH, then HLS, then MP4. */
public class ExoPlayerSourceSelector {
    private static final DeliveryType[] PREFERENCE = {DeliveryType.DASH, DeliveryType.HLS, DeliveryType.MP4};

    public Source selectSource(Video video) {
        for (DeliveryType type : PREFERENCE) {
            SourceCollection collection = video.getSourceCollectionByDeliveryType(type);
            if (collection != null && !collection.getSources().isEmpty()) {
                return collection.getSources().iterator().next();
            }
        }
        throw new IllegalStateException("No playable source for " + video);
    }
}
