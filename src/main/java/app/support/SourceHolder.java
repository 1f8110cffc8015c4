/*
 * A Holder that can also return its CallbackController source.
 */
package app.support;

public interface SourceHolder extends Holder {
    CallbackController getSource();
}
