// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.captioning;

/** The format of a caption track: its MIME type and language. */
public class BrightcoveCaptionFormat {
    private final String type;
    private final String language;

    public BrightcoveCaptionFormat(String type, String language) {
        this.type = type;
        this.language = language;
    }

    public String language() {
        return language;
    }
}
