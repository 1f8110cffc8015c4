package app.support;

import com.telvazo.android.data.models.main.GenresGridItem;

/**
 * A genre tile of a genres_grid container (DataModelUtils): the genre and its 1-based position.
 * url starts as the genre's cta; GenreAdapterDelegate adds the title to it when it binds the tile.
 */
public final class GenreItem implements ListItem {
    public final GenresGridItem genre;
    public final String position;
    public String url;

    public GenreItem(GenresGridItem genre, String position) {
        this.genre = genre;
        this.position = position;
        this.url = genre.getCta();
    }

    @Override
    public String getId() {
        return position;
    }

    @Override
    public String getType() {
        return "genres_grid_item";
    }

    @Override
    public int getViewType() {
        return 98161;
    }

    @Override
    public int compareTo(ListItem other) {
        return other instanceof GenreItem && genre.equals(((GenreItem) other).genre) ? 0 : -1;
    }
}
