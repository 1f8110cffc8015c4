// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.metadata;

/** An ID3 text frame found in the stream. */
public class TextInformationFrame {
    public final String id;
    public final String value;

    public TextInformationFrame(String id, String value) {
        this.id = id;
        this.value = value;
    }
}
