// Stand-in for the Brightcove cast plugin (not served).
package com.brightcove.cast.model;

import com.brightcove.player.model.Video;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the custom data sent to the cast receiver with a video. */
public interface CustomData {
    JSONObject getCustomData(Video video) throws JSONException;
}
