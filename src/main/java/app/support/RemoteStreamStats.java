/*
 * Formats remote stream statistics as multi-line text with size, frame rate, quality, delay,
 * jitter and loss.
 */
package app.support;

import java.util.Locale;

import app.support.Intrinsics;

public final class RemoteStreamStats extends BaseStats {
    public final String formatTemplate = "Remote(%d)\n\n%dx%d %dfps\nQuality tx/rx: %s/%s\nVideo delay: %d ms\nAudio net delay/jitter: %dms/%dms\nAudio loss/quality: %d%%/%s";
    public int videoDelayMs;
    public int audioNetDelayMs;
    public int audioJitterMs;
    public int audioLossPercent;
    public String audioQuality;

    @Override
    public String toString() {
        // The Remote(%d) slot always gets 0, and the template's %% prints a literal percent sign
        // after the loss value.
        String s = String.format(Locale.getDefault(), formatTemplate, 0L, width, height, frameRate, txQuality, rxQuality, videoDelayMs, audioNetDelayMs, audioJitterMs, audioLossPercent, audioQuality);
        Intrinsics.checkNotNullExpressionValue(s, "format(Locale.getDefault\u2026 audioLoss, audioQuality)");
        return s;
    }
}
