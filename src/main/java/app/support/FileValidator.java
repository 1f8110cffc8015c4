/*
 * Single-method check of whether a value passes, given a File and Options.
 */
package app.support;

import java.io.File;

public interface FileValidator<T> {
    boolean isValid(T t, File file, Options options);
}
