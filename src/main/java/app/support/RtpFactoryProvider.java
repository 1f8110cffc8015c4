/*
 * getFactory ignores the factory passed in and returns null every time.
 */
package app.support;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class RtpFactoryProvider {
    public static RtpDataChannel.Factory getFactory(RtpDataChannel.Factory factory) {
        return null;
    }
}
