/*
 * Builds a template from an existing one by passing its eight fields to the base constructor, and
 * attaches timer properties. toString prints the base template's text followed by those
 * properties, wrapped in Template(...).
 */
package app.support;

public final class TimedTemplate extends BaseTemplate {
    public final TimerProperties timerProperties;

    public TimedTemplate(BaseTemplate template, TimerProperties timerProperties) {
        super(template.name, template.text, template.action, template.collapsedLayout, template.expandedLayout, template.color, template.largeIcon, template.dismissButton);
        this.timerProperties = timerProperties;
    }

    public String toString() {
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("Template(template=");
        startStringBuilder.append(super.toString());
        startStringBuilder.append("timerProperties=");
        startStringBuilder.append(this.timerProperties);
        startStringBuilder.append(')');
        return startStringBuilder.toString();
    }
}
