/*
 * An immutable holder for a show count, a last-show time and a clicked flag, each set once by the
 * constructor, with a toString that lists all three.
 */
package app.support;

public final class CampaignState {
        public final boolean isClicked;

    public final long lastShowTime;

    public final long showCount;

    public CampaignState(long j, long j2, boolean z) {
        this.showCount = j;
        this.lastShowTime = j2;
        this.isClicked = z;
    }

    @Override
    public final String toString() {
        return "CampaignState(showCount=" + this.showCount + ", lastShowTime=" + this.lastShowTime + ", isClicked=" + this.isClicked + ')';
    }
}
