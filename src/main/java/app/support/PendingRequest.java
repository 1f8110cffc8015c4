/*
 * Pairs a request type and its scored source with a new ViewScoreCalculator as the callback.
 */
package app.support;

public final class PendingRequest {
    public ViewRectCalculator callback;
    public ScoredItem source;
    public int type;

    public PendingRequest(final int type, final ScoredItem source) {
        this.callback = new ViewScoreCalculator();
        this.type = type;
        this.source = source;
    }

}
