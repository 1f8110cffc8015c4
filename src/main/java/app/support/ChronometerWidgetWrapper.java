/*
 * Widget subclass that adds a set of widget properties. Its text joins the superclass text and the
 * properties, as ChronometerWidget(widget= <super text>,properties= <properties>).
 */
package app.support;

public final class ChronometerWidgetWrapper extends Widget {
    public final WidgetProperties properties;

    public ChronometerWidgetWrapper(Widget widget, WidgetProperties widgetProperties) {
        super(widget);
        this.properties = widgetProperties;
    }

    @Override
    public final String toString() {
        StringBuilder builder = AppUtils2.startBuilder("ChronometerWidget(widget= ");
        builder.append(super.toString());
        builder.append(",properties= ");
        builder.append(this.properties);
        builder.append(')');
        return builder.toString();
    }
}
