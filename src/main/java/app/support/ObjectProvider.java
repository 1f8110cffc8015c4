/*
 * Supplies the AppScope an object comes from through getSource.
 */
package app.support;

public interface ObjectProvider
{

    public AppScope getSource();
}
