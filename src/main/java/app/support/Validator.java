/*
 * Single check reporting whether the implementing object is valid.
 */
package app.support;

public interface Validator {
    boolean isValid();
}
