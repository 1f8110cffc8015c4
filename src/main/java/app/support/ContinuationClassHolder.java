/*
 * Holds one shared constant that names the Kotlin experimental coroutines Continuation class.
 */
package app.support;

public final class ContinuationClassHolder {
    public static final ClassName continuationClassName = new ClassName("kotlin.coroutines.experimental.Continuation");
}
