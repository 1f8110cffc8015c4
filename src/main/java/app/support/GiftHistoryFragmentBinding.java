/*
 * Holds the views of the gift history fragment layout: two recycler views and a lock image under a
 * root View. Both inflate methods build the layout, optionally attach it, and pass its root to
 * bind. bind looks up each required view in a fixed order and either returns the binding or throws
 * an exception naming the first id it could not find.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.PaddingCompensatedEpoxyRecyclerView;

/** Typed views of the fragment_gift_history layout. */
public final class GiftHistoryFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView giftHistoryRecyclerView;

    @NonNull
    public final ImageView imgLock;

    @NonNull
    public final PaddingCompensatedEpoxyRecyclerView recyclerView;

    private GiftHistoryFragmentBinding(@NonNull View rootView,
            @NonNull RecyclerView giftHistoryRecyclerView, @NonNull ImageView imgLock,
            @NonNull PaddingCompensatedEpoxyRecyclerView recyclerView) {
        this.rootView = rootView;
        this.giftHistoryRecyclerView = giftHistoryRecyclerView;
        this.imgLock = imgLock;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Delegates with attachToParent false, so the caller decides where the returned root goes.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static GiftHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params; the view is added just below.
        View root = inflater.inflate(R.layout.fragment_gift_history, parent, false);
        // parent is @Nullable, but this branch calls parent.addView, so attachToParent true needs
        // a non-null parent or it throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftHistoryFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the single throw after the labelled block can
        // report which lookup failed.
        int id;
        missingId: {
            id = R.id.gift_history_recycler_view;
            RecyclerView giftHistoryRecyclerView = rootView.findViewById(id);
            if (giftHistoryRecyclerView == null) {
                break missingId;
            }
            id = R.id.img_lock;
            ImageView imgLock = rootView.findViewById(id);
            if (imgLock == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            PaddingCompensatedEpoxyRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            return new GiftHistoryFragmentBinding(rootView, giftHistoryRecyclerView, imgLock, recyclerView);
        }
        // getResourceName gives the id's full package:type/name form. For example, if img_lock is
        // absent the break leaves id at R.id.img_lock, so the message names img_lock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
