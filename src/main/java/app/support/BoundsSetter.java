/*
 * Receives a rectangle as float left, top, right and bottom edges.
 */
package app.support;

public interface BoundsSetter {
    void setBounds(float left, float top, float right, float bottom);
}
