/*
 * Interface for anything that exposes a Name through getName.
 */
package app.support;

public interface NamedItem2 {
    Name getName();
}
