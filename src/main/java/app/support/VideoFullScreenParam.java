/*
 * Mutable holder for a full-screen flag and a video height and width. Equality, hash and text form
 * are all built from the three fields.
 */
package app.support;

public final class VideoFullScreenParam {
    public boolean isFullScreen;
    public int videoHeight;
    public int videoWidth;

    public VideoFullScreenParam(boolean isFullScreen, int videoHeight, int videoWidth) {
        this.isFullScreen = isFullScreen;
        this.videoHeight = videoHeight;
        this.videoWidth = videoWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoFullScreenParam)) {
            return false;
        }
        VideoFullScreenParam videoFullScreenParam = (VideoFullScreenParam) obj;
        // Equality covers all three mutable fields, so an instance used as a map or set key must
        // not be changed while it is stored.
        return this.isFullScreen == videoFullScreenParam.isFullScreen && this.videoHeight == videoFullScreenParam.videoHeight && this.videoWidth == videoFullScreenParam.videoWidth;
    }

    @Override
    public final int hashCode() {
        // true counts as 1 and false as 0. (true, 720, 1280) hashes to ((1 × 31 + 720) × 31) +
        // 1280 = 24561.
        boolean z = this.isFullScreen;
        int i = 1;
        if (!z) {
            i = z ? 1 : 0;
        }
        return (((i * 31) + this.videoHeight) * 31) + this.videoWidth;
    }

    @Override
    public final String toString() {
        // The text names each field in declaration order, closed by a parenthesis.
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("VideoFullScreenParam(isFullScreen=");
        startStringBuilder.append(this.isFullScreen);
        startStringBuilder.append(", videoHeight=");
        startStringBuilder.append(this.videoHeight);
        startStringBuilder.append(", videoWidth=");
        return AppUtils2.appendIntAndChar(startStringBuilder, this.videoWidth, ')');
    }
}
