/*
 * List item that wraps a replaceable EpisodeModel for display. Its view type, type name "episodes"
 * and id key "episode_id" are fixed by the constructor. networkUtils is stored without a null
 * check.
 */
package app.support;

import com.telvazo.common.utils.NetworkUtils;

public final class EpisodeItem implements ListItem {
    public final int viewType;
    public EpisodeModel episode;
    public final String typeName;
    public final String idKey;
    public final NetworkUtils networkUtils;

    public final int getViewType() {
        return this.viewType;
    }

    public final String getType() {
        return this.typeName;
    }

    public final String getId() {
        return this.idKey;
    }

    /**
     * Acts as a sameness test, not an ordering: it returns 0 only for another EpisodeItem whose
     * episode is equal by areEqual, otherwise -1, so two unequal items each compare as -1 to the
     * other.
     */
    public final int compareTo(ListItem other) {
        ListItem item = other;
        Intrinsics.checkNotNullParameter(item, "other");
        return !(item instanceof EpisodeItem) ? -1 : (!Intrinsics.areEqual(this.episode, ((EpisodeItem) item).episode) ? -1 : 0);
    }

    public EpisodeItem(EpisodeModel episode, NetworkUtils networkUtils) {
        super();
        Intrinsics.checkNotNullParameter(episode, "episode");
        this.episode = episode;
        this.networkUtils = networkUtils;
        this.viewType = 23618;
        this.typeName = "episodes";
        this.idKey = "episode_id";
    }
}
