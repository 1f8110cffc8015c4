package app.support;

/**
 * An empty marker interface; implementing it requires no members.
 */
public interface ReservedMarker {
}
