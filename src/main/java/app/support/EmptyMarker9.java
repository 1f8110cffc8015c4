/*
 * Interface holding one shared constant instance of its implementing class.
 */
package app.support;

public interface EmptyMarker9 {
    public static final EmptyMarkerImpl EMPTY = new EmptyMarkerImpl();
}
