/*
 * Resolves string keys from content data to drawable resource IDs through a fixed lookup table,
 * with one default icon for any key not in the table.
 */
package app.support;

import com.telvazo.android.R;

import java.util.Map;

import kotlin.Pair;

// Maps image and genre keys to drawables, falling back to the app icon for unknown keys.
public final class GenreIconMap {
    
    public GenreIconMap(){}
    
    /**
     * Read-only map built once per instance; genres_short_movie and genre_indie share the same
     * short-films drawable.
     */
    public final Map<String,Integer> iconByKey = kotlin.collections.MapsKt.mapOf(
            new Pair("img_get_access", R.drawable.spot_gojek_new_account),
            new Pair("img_get_access_to_download", R.drawable.spot_start_download),
            new Pair("genres_action",R.drawable.ic_action),
            new Pair("genres_comedy", R.drawable.ic_comedy),
            new Pair("genres_drama", R.drawable.ic_drama),
            new Pair("genres_horror", R.drawable.ic_horror),
            new Pair("genres_scifi", R.drawable.ic_sci_fi),
            new Pair("genres_short_movie", R.drawable.ic_short_films),
            new Pair("genres_thriller", R.drawable.ic_thriller),
            new Pair("genres_animation", R.drawable.ic_animation),
            new Pair("genres_documentary", R.drawable.ic_documentary),
            new Pair("genres_kids", R.drawable.ic_kids),
            new Pair("genres_romance", R.drawable.ic_romance),
            new Pair("genre_indie", R.drawable.ic_short_films)
    );
    
    public final int defaultIconRes =R.drawable.ic_goplay_pink_foreground;
    
    /**
     * Boxed lookup, then fallback: genres_kids returns ic_kids, while an unlisted key such as
     * genres_music returns defaultIconRes.
     */
    public final int getIconResId(String key) {
        Integer res = this.iconByKey.get(key);
        return res != null ? res : this.defaultIconRes;
    }
}
