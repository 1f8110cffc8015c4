package app.support;

/** A one-argument callback, as the gift list rows and the gift history chips hand on their clicks. */
public interface Callback1<P, R> {
    R invoke(P p);
}
