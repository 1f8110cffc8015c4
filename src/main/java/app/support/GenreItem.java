package app.support;

import com.telvazo.android.data.models.main.GenresGridItem;

/**
 * One genre card of a genres grid: the genre and the link the card opens (the genre's cta, which
 * the binder extends with the genre's title).
 */
public final class GenreItem implements ListItem {
    public final GenresGridItem genre;
    public final String id;
    public String cta;

    public GenreItem(GenresGridItem genre, String id) {
        Intrinsics.checkNotNullParameter(genre, "genre");
        this.genre = genre;
        this.id = id;
        this.cta = genre.getCta();
    }

    @Override
    public final int getViewType() {
        return 98161;
    }

    @Override
    public final String getType() {
        return "genres_grid_item";
    }

    @Override
    public final String getId() {
        return this.id;
    }

    /** 0 only for another card of an equal genre. */
    @Override
    public final int compareTo(ListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return other instanceof GenreItem && Intrinsics.areEqual(this.genre, ((GenreItem) other).genre) ? 0 : -1;
    }
}
