/*
 * Item that exposes a title and a subtitle as strings.
 */
package app.support;

public interface TitledItem {
    public String getSubtitle();

    public String getTitle();
}
