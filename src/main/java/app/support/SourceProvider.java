/*
 * Source callback that also exposes its BaseHandler source.
 */
package app.support;

public interface SourceProvider extends SourceCallback {
    BaseHandler getSource();
}
