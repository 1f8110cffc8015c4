// Stand-in for the Aliyun player SDK (not served).
package com.aliyun.player.source;

/** A source played with a play-auth token. */
public class VidAuth extends VidSourceBase {
    private String playAuth;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
