// Stand-in for the Brightcove cast plugin (not served).
package com.brightcove.cast.util;

import com.brightcove.cast.model.CustomData;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

import org.json.JSONException;

public final class CastMediaUtil {
    private CastMediaUtil() {
    }

    /** A buffered MediaInfo for the source's URL, typed by its delivery type, with the metadata and custom data. */
    public static MediaInfo toMediaInfo(Video video, Source source, MediaMetadata metadata, CustomData customData) {
        MediaInfo.Builder builder = new MediaInfo.Builder(source.getUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(contentType(source.getDeliveryType()));
        if (metadata != null) {
            builder.setMetadata(metadata);
        }
        if (customData != null) {
            try {
                builder.setCustomData(customData.getCustomData(video));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Bad custom data for " + video, e);
            }
        }
        return builder.build();
    }

    private static String contentType(DeliveryType type) {
        switch (type) {
            case DASH:
                return "application/dash+xml";
            case HLS:
                return "application/x-mpegURL";
            case MP4:
                return "video/mp4";
            default:
                return "video/*";
        }
    }
}
