/*
 * Immutable chat list entry that pairs display text with a leaderboard position. Equality and
 * hashing use both fields, so two entries match only when both text and position are equal.
 */
package app.support;

import android.text.SpannableStringBuilder;

public final class LiveChatMessageModel extends ChatItem {
    public final CharSequence text;
    public final int leaderboardPosition;

    @Override
    public final String toString() {
        return "LiveChatMessageModel(text=" + this.text + ", leaderboardPosition=" + this.leaderboardPosition + ')';
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier of 31; for example, a text hash of 5 and a
        // position of 2 give 157.
        return (this.text.hashCode() * 31) + this.leaderboardPosition;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference counts as equal without comparing any fields.
        if (this != other) {
            if (!(other instanceof LiveChatMessageModel)) {
                return false;
            }
            final LiveChatMessageModel lhs = (LiveChatMessageModel) other;
            if (!Intrinsics.areEqual(this.text, lhs.text)) {
                return false;
            }
            if (this.leaderboardPosition != lhs.leaderboardPosition) {
                return false;
            }
        }
        return true;
    }

    public LiveChatMessageModel(final int leaderboardPosition, final SpannableStringBuilder text) {
        this.text = text;
        this.leaderboardPosition = leaderboardPosition;
    }
}
