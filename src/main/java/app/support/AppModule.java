package app.support;

/**
 * The application-level module of the graph; its bindings are built by the factories that take
 * it (ProfileRepoFactory, PlayRepoProvider, InboxServiceFactory and the others).
 */
public final class AppModule {
}
