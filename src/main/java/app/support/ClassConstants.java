/*
 * Holds one shared ClassName instance naming java.lang.Class for reuse.
 */
package app.support;

public final class ClassConstants {
    public static final ClassName javaLangClass = new ClassName("java.lang.Class");
}
