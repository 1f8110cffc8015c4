/*
 * Regex match contract that exposes its group values as strings, a MatchHolder wrapping the match,
 * and next(), which returns a MatcherMatchResult; MatchHolder requires a non-null match.
 */
package app.support;

import java.util.List;

import kotlin.text.MatcherMatchResult;

public interface RegexMatchResult {
    MatchHolder getGroupCollection();

    MatcherMatchResult next();

    List<String> getGroupValues();

    final class MatchHolder {

        public final RegexMatchResult match;

        public MatchHolder(RegexMatchResult match) {
            Intrinsics.checkNotNullParameter(match, "match");
            this.match = match;
        }
    }
}
