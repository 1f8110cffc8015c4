/*
 * Single-method contract for an action run through perform(), which takes no arguments and returns
 * nothing.
 */
package app.support;

public interface Performable
{
    void perform();
}
