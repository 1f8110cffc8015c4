package app.support;

/**
 * Abstract base with no members; subclasses gain only the ReservedMarker type.
 */
public abstract class BaseHandler implements ReservedMarker {
}
