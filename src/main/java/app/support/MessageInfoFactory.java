/*
 * Declares a support check per class and a lookup of that class's MessageInfo.
 */
package app.support;

public interface MessageInfoFactory {
    boolean isSupported(Class<?> arg1);

    MessageInfo messageInfoFor(Class<?> arg1);
}
