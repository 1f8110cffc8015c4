/*
 * Carries three nullable strings, a title plus an empty-state title and message, and compares
 * instances by value.
 */
package app.support;

public final class RecommendationArgument {
    public final String emptyMessage;
    public final String emptyTitle;
    public final String title;

    public RecommendationArgument(final String title, final String emptyTitle, final String emptyMessage) {
        this.title = title;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecommendationArgument)) {
            return false;
        }
        RecommendationArgument recommendationArgument = (RecommendationArgument) other;
        // Two instances are equal only when all three fields match under Intrinsics.areEqual.
        return Intrinsics.areEqual(this.title, recommendationArgument.title) && Intrinsics.areEqual(this.emptyTitle, recommendationArgument.emptyTitle) && Intrinsics.areEqual(this.emptyMessage, recommendationArgument.emptyMessage);
    }

    public int hashCode() {
        // Computed as (h(title) * 31 + h(emptyTitle)) * 31 + h(emptyMessage), where a null field
        // counts as 0, so equal objects hash alike. With all three fields null the result is 0.
        return (this.emptyMessage == null ? 0 : this.emptyMessage.hashCode()) + ((this.title == null ? 0 : this.title.hashCode()) * 31 + (this.emptyTitle == null ? 0 : this.emptyTitle.hashCode())) * 31;
    }

    public String toString() {
        // The title field is printed under the label recommendationTitle.
        StringBuilder startStringBuilder = AppUtils2.startStringBuilder("RecommendationArgument(recommendationTitle=");
        startStringBuilder.append(this.title);
        startStringBuilder.append(", emptyTitle=");
        startStringBuilder.append(this.emptyTitle);
        startStringBuilder.append(", emptyMessage=");
        return RequiredParams.closeWith(startStringBuilder, this.emptyMessage, ')');
    }
}
