/*
 * A widget that adds progress bar properties. It is built from an existing widget, which is passed
 * to the super constructor, and its toString prints both.
 */
package app.support;

public final class ProgressbarWidget extends Widget {

    public final ProgressbarWidgetProperties properties;

    public ProgressbarWidget(Widget widget, ProgressbarWidgetProperties properties) {
        super(widget);
        this.properties = properties;
    }

    @Override
    public final String toString() {
        // Example output: "ProgressbarWidget(widget= <super string>,properties= <properties>)",
        // with no space after the comma.
        StringBuilder builder = AppUtils2.startStringBuilder("ProgressbarWidget(widget= ");
        builder.append(super.toString());
        builder.append(",properties= ");
        builder.append(properties);
        builder.append(')');
        return builder.toString();
    }
}
