/*
 * Lets a type expose one text label through getLabel.
 */
package app.support;

public interface Labelled {
    String getLabel();
}
