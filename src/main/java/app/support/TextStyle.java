/*
 * A style value that adds font, background and border parts to a base style, which is passed to
 * the superclass constructor.
 */
package app.support;

public class TextStyle extends StyleBase {
    public final FontStyle font;
    public final BackgroundStyle background;
    public final Border border;

    public TextStyle(StyleBase styleBase, FontStyle font, BackgroundStyle background, Border border) {
        super(styleBase);
        this.font = font;
        this.background = background;
        this.border = border;
    }

    @Override
    public String toString() {
        // The text lists the three own parts first, then the inherited height, width, margin,
        // padding and display fields. Each part is rendered by its own toString, and a null part
        // appears as null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TextStyle{font=");
        stringBuilder.append(this.font);
        stringBuilder.append(", background=");
        stringBuilder.append(this.background);
        stringBuilder.append(", border=");
        stringBuilder.append(this.border);
        stringBuilder.append(", height=");
        stringBuilder.append(this.height);
        stringBuilder.append(", width=");
        stringBuilder.append(this.width);
        stringBuilder.append(", margin=");
        stringBuilder.append(this.margin);
        stringBuilder.append(", padding=");
        stringBuilder.append(this.padding);
        stringBuilder.append(", display=");
        stringBuilder.append(this.display);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
