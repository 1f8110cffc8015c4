/*
 * Keeps the history screen's root ConstraintLayout together with its list, its empty-state text
 * and its clear-history text, all found by the caller and passed to the public constructor.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the fragment_search_history layout. */
public final class SearchHistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * The recycler and emptyPlaceholder are held side by side; deciding which one shows is left to
     * the caller.
     */
    @NonNull
    public final AlohaTextView emptyPlaceholder;

    @NonNull
    public final TextView clearHistory;

    public SearchHistoryFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull AlohaTextView emptyPlaceholder,
            @NonNull TextView clearHistory) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.emptyPlaceholder = emptyPlaceholder;
        this.clearHistory = clearHistory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout itself, narrowing ViewBinding's View return type.
        return rootView;
    }

}
