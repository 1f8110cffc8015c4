// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.player.source;

/** A VOD source named by video id and region. */
public class VidSourceBase {
    private String vid;
    private String region;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
