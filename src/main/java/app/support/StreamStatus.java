/*
 * Maps a stream's status string to a display label, and tells whether the stream is live or
 * whether its recording can be watched.
 */
package app.support;

import androidx.annotation.NonNull;

import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.data.model.api.LiveRecording;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Status helpers for {@link FullStreamData}. */
public final class StreamStatus {
    public static final int ZERO;

    static {
        ZERO = 0;
        // The formatters are created but not kept.
        Locale locale;
        new SimpleDateFormat("E, dd MMM yyyy", locale = Locale.US);
        new SimpleDateFormat("hh:mm a", locale);
    }

    public static @NonNull String getStatusLabel(@NonNull FullStreamData full) {
        String status = full.getStatus();
        // A null status gets the label unknown, as does any value not listed below.
        if (status == null) return "unknown";
        // A switch on a String compares with equals, so case matters: "Started" falls to unknown.
        switch (status) {
            case "assigned":
                return "waiting";
            case "started":
                return "live";
            case "finished":
                return "ended";
            default:
                return "unknown";
        }
    }

    public static boolean isStarted(@NonNull FullStreamData full) {
        // Calling equals on the literal means a null status gives false instead of throwing.
        return "started".equals(full.getStatus());
    }

    public static boolean isRecordingUnavailable(@NonNull FullStreamData full) {
        // Only finished streams can report a recording state. Any other status gives false here
        // and in isRecordingAvailable.
        if (!"finished".equals(full.getStatus())) return false;
        LiveRecording rec = full.getLiveRecording();
        // A missing recording counts as unavailable, so for finished streams this is the exact
        // opposite of isRecordingAvailable.
        return rec == null || !"available".equals(rec.getStatus());
    }

    public static boolean isRecordingAvailable(@NonNull FullStreamData full) {
        if (!"finished".equals(full.getStatus())) return false;
        LiveRecording rec = full.getLiveRecording();
        return rec != null && "available".equals(rec.getStatus());
    }
}
