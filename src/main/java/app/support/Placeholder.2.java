package app.support;

/**
 * Empty final class that declares no fields, constructors or methods.
 */
public final class Placeholder {}
