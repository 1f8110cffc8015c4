// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.concurrency;

/** Counts the concurrency checks it has run. */
public class DefaultConcurrencyHandler {
    private int checks;

    public static void a(DefaultConcurrencyHandler handler) {
        handler.checks++;
    }
}
