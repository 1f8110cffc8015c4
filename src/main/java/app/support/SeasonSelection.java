/*
 * List item for the season picker, carrying the current season, the full season list and the
 * current season's index. Its view type, type string and id are fixed constants, so every instance
 * reports the same id. compareTo returns 0 only for another SeasonSelection with an equal current
 * season and the same index, and -1 in every other case. It therefore orders nothing and only
 * signals sameness.
 */
package app.support;

import com.telvazo.android.data.models.details.Seasons;

import java.util.List;

/**
 * Data Class for Season Selection ( Season Selection View )
 *
 */
public final class SeasonSelection implements ListItem {

    public Seasons currSeason;
    public List<Seasons> allSeasons;
    public int seasonIndex;

    public final int typeCode  = 38764;

    public final String type   = "seasons";

    public final String id     = "season_id";

    /**
     * Constructor for Season Selection
     *
     * {@param sCurrentSeason} : Current Season Object
     * {@param sAllSeasons} : List of All Seasons
     * {@param sSeasonIndex} : Index of current season in all seasons.
     */
    public SeasonSelection(Seasons sCurrentSeason, List sAllSeasons, int sSeasonIndex) {

        ParameterValidators.require(sCurrentSeason, "currSeason");
        ParameterValidators.require(sAllSeasons, "allSeasons");

        this.currSeason     = sCurrentSeason;
        this.allSeasons     = sAllSeasons;
        this.seasonIndex    = sSeasonIndex;
    }

    /**
     * Always throws, leaving the three-argument constructor as the only way to build an instance.
     */
    public SeasonSelection() {
        throw null;
    }

    @Override
    public final int getViewType() {
        return typeCode;
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final int compareTo(ListItem other) {
        ParameterValidators.require(other, "other");

        if(other instanceof SeasonSelection) {
            SeasonSelection otherSeasonSelection = (SeasonSelection) other;
            return ParameterValidators.isEqual(this.currSeason, otherSeasonSelection.currSeason) && seasonIndex == otherSeasonSelection.seasonIndex ? 0 : -1;
        }
        return -1;
    }
}
