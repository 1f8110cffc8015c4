/*
 * A class with no members; its shared instance is the marker interface's constant.
 */
package app.support;

public final class EmptyMarkerImpl implements EmptyMarker9 {
}
