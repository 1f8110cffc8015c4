// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.model;

public enum DeliveryType {
    DASH, HLS, MP4, UNKNOWN
}
