package app.support;

import com.telvazo.live.legacy.data.model.socket.GrantedResponse;

public interface LiveAccessListener {

    /**
     * The viewer was kicked from the live event.
     */
    void onCancel();

    /**
     * Access was granted with a direct playback URL, which may be null.
     */
    void onError2(String playbackUrl);

    void onGranted(GrantedResponse response);
}
