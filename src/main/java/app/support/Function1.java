package app.support;

/**
 * One-argument function returning R.
 */
public interface Function1<P1, R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
