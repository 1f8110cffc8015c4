/*
 * Asks a producer for a given count of further items.
 */
package app.support;

public interface PullRequester {

    void request(long numberOfItems);
}
