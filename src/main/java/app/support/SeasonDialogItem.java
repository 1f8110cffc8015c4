/*
 * List item for a season picker dialog that holds the current season and the season list, with a
 * fixed id, type string and view type.
 */
package app.support;

import com.telvazo.android.data.models.details.Seasons;

import java.util.List;

public final class SeasonDialogItem implements ListItem {

    public final String type;

    public Seasons currentSeason;

    public List<Seasons> seasons;

    public final int typeId;

    public final String id;

    /**
     * Only currSeason is null-checked; seasons is stored as given, and compareTo later
     * dereferences it.
     */
    public SeasonDialogItem(Seasons currSeason, List seasons) {
        Intrinsics.checkNotNullParameter(currSeason, "currSeason");
        this.currentSeason = currSeason;
        this.seasons = seasons;
        this.typeId = 98621;
        this.type = "seasons_dialog";
        this.id = "season_dialog_id";
    }

    /**
     * The no-argument constructor always throws, so usable instances come only from the
     * two-argument constructor.
     */
    public SeasonDialogItem() {
        throw null;
    }

    @Override
    public final int compareTo(ListItem obj) {
        ListItem other = obj;
        Intrinsics.checkNotNullParameter(other, "other");
        SeasonDialogItem seasonDialogItem = (SeasonDialogItem) other;
        // Returns 0 for matching content and -1 otherwise, so this is an equality test rather than
        // an ordering. Casting other means a ListItem of any other class throws
        // ClassCastException. Example: the same current season with lists [S1, S2] and [S2, S1]
        // compares as 0.
        return (Intrinsics.areEqual(this.currentSeason, seasonDialogItem.currentSeason) && this.seasons.size() == seasonDialogItem.seasons.size() && this.seasons.containsAll(seasonDialogItem.seasons)) ? 0 : -1;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final int getViewType() {
        return this.typeId;
    }
}
