package app.support;

/**
 * The module of the downloads screen's graph: its ProfileViewModel binding is built by
 * DependencyFactory2, which only checks that the module is there.
 */
public final class DownloadsModule {
}
