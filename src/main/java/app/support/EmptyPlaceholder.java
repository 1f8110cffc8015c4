package app.support;

/**
 * Empty placeholder class.
 */
public final class EmptyPlaceholder {

}
