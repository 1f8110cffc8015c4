package app.support;

/**
 * The tipping module of the graph, under this made-up name: ServiceFactory5 builds its
 * TippingAPIService binding. Other files call static helpers on the same name.
 */
public final class FormattingKt {
}
