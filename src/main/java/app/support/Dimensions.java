/*
 * Mutable width and height pair; both fields start at zero.
 */
package app.support;

public final class Dimensions {

    public int width = 0;
    public int height = 0;
}
