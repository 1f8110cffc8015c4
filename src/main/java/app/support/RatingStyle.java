/*
 * Holds the styling of a star rating widget, adding border, color, star count, half-step flag and
 * real height to the inherited base style.
 */
package app.support;

public final class RatingStyle extends BaseStyle {
    public final Border border;
    public final ColorValue color;
    public final int numberOfStars;
    public final boolean isHalfStepAllowed;
    public final double realHeight;

    public RatingStyle(BaseStyle style, Border border, ColorValue color, int numberOfStars, boolean isHalfStepAllowed, double realHeight) {
        super(style);
        this.border = border;
        this.color = color;
        this.numberOfStars = numberOfStars;
        this.isHalfStepAllowed = isHalfStepAllowed;
        this.realHeight = realHeight;
    }

    @Override
    public final String toString() {
        // Rating fields print first, then inherited height, width, margin, padding and display.
        StringBuilder builder = AppUtils2.startStringBuilder("RatingStyle{border=").append(border)
                .append(", color=").append(color)
                .append(", numberOfStars=").append(numberOfStars)
                .append(", isHalfStepAllowed=").append(isHalfStepAllowed)
                .append(", realHeight=").append(realHeight)
                .append(", height=").append(height)
                .append(", width=").append(width)
                .append(", margin=").append(margin)
                .append(", padding=").append(padding)
                .append(", display=");
        return NetworkUtils2.appendAndClose(builder, display, '}');
    }
}
