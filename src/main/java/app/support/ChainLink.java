/*
 * Immutable node pairing a payload with a reference to the next node in a chain.
 */
package app.support;

public final class ChainLink {
    public final KotlinTypeBase payload;
    public final ChainLink next;

    public ChainLink(KotlinTypeBase payload, ChainLink next) {
        this.payload = payload;
        this.next = next;
    }
}
