/*
 * Interface with one method that returns text.
 */
package app.support;

public interface TextSource {
    String getText();
}
