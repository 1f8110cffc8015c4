/*
 * Pairs a FrameLayout root with its single AlohaTextView, genreText. Both are given to the public
 * constructor, which stores them unchanged without any lookup.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the genre_chip_layout layout. */
public final class GenreChipLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AlohaTextView genreText;

    public GenreChipLayoutBinding(@NonNull FrameLayout rootView, @NonNull AlohaTextView genreText) {
        this.rootView = rootView;
        this.genreText = genreText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
