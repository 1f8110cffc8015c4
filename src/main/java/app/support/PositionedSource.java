/*
 * A BindableStatement that also reports a duration and an index.
 */
package app.support;

public interface PositionedSource extends BindableStatement {
    long getDuration();

    int getIndex();
}
