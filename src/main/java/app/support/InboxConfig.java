/*
 * Inbox display settings with fixed defaults: -1 for both image resources, a month-day-time date
 * pattern and swipe-to-refresh turned on; toString prints all four inside parentheses.
 */
package app.support;

public final class InboxConfig {
    public final int cardPlaceHolderImage;
    public final String cardsDateFormat;
    public final boolean isSwipeRefreshEnabled;
    public final int inboxEmptyImage;

    public InboxConfig() {
        this.cardPlaceHolderImage = -1;
        this.inboxEmptyImage = -1;
        // This pattern gives text like Mar 05, 02:30 PM: abbreviated month, day, 12-hour clock and
        // AM/PM marker.
        this.cardsDateFormat = "MMM dd, hh:mm a";
        this.isSwipeRefreshEnabled = true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(cardPlaceHolderImage=");
        sb.append(this.cardPlaceHolderImage);
        sb.append(", inboxEmptyImage=");
        sb.append(this.inboxEmptyImage);
        sb.append(", cardsDateFormat='");
        sb.append(this.cardsDateFormat);
        sb.append("', isSwipeRefreshEnabled=");
        sb.append(this.isSwipeRefreshEnabled);
        sb.append(')');
        return sb.toString();
    }
}
