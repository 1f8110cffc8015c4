package app.support;

import com.brightcove.player.metadata.TextInformationFrame;

/**
 * handleFrame has no effect for any arguments, including null.
 */
public final class TextFrameUtil {

    /**
     * Hook for timed text information frames; does nothing.
     *
     * @param textInformationFrame The text information frame.
     * @param positionMs The time at which the frame belongs.
     */
    public static void handleFrame(TextInformationFrame textInformationFrame, long positionMs){
    }
}
