/*
 * Adds the default index constant, zero, to what CustomResources provides.
 */
package app.support;

public final class Defaults extends CustomResources {
    public static final int DEFAULT_INDEX = 0;

}
