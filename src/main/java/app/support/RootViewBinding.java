package app.support;

/** A binding built around one inflated root view. */
public interface RootViewBinding extends RootViewProvider {
}
