/*
 * Static hooks for reporting RTSP message errors to a listener.
 */
package app.support;

import com.google.android.exoplayer2.source.rtsp.RtspMessageChannel;

import java.util.List;

public final class RtspMessageUtil {
   /**
    * Empty body, so the listener gets nothing.
    */
   public static void notifyError(RtspMessageChannel.MessageListener listener, Exception exception) {
   }

   public static void notifyErrorWithList(RtspMessageChannel.MessageListener listener, List messages, Exception exception) {
   }
}
