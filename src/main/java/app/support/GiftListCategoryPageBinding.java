/*
 * View binding for a gift-list category page. inflate builds the layout without attaching it to
 * the parent, finds the list and empty-state views by ID, and wraps them with the root in one
 * object. The root view is cast to NestedScrollableHost, so the layout's root must be of that
 * type.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvaria.asphalt.aloha.emptyState.AlohaEmptyState;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.giftlist.views.NestedScrollableHost;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GiftListCategoryPageBinding implements ViewBinding {
    @NotNull
    public final NestedScrollableHost root;
    @NotNull
    public final EpoxyRecyclerView giftList;
    @NotNull
    public final AlohaEmptyState emptyState;

    public GiftListCategoryPageBinding(NestedScrollableHost root, EpoxyRecyclerView giftList, AlohaEmptyState emptyState) {
        this.root = root;
        this.giftList = giftList;
        this.emptyState = emptyState;
    }

    @Override
    @NotNull
    public View getRoot() {
        return (View)this.root;
    }

    @NotNull
    public static final GiftListCategoryPageBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_gift_list_category_page, parent, false);

        // id holds the ID being searched at each step, so the exception below can name whichever
        // view was missing.
        int id = R.id.rv_gift_list;
        EpoxyRecyclerView giftList = (EpoxyRecyclerView) ViewFinder2.findChildViewById(id, root);
        if (giftList != null) {
            id = R.id.vg_list_error_view;
            AlohaEmptyState emptyState = (AlohaEmptyState) ViewFinder2.findChildViewById(id, root);
            if (emptyState != null) {
                return new GiftListCategoryPageBinding((NestedScrollableHost)root, giftList, emptyState);
            }
        }

        // Reached when either lookup returns null; the message gives the resource name of the
        // missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
