/*
 * List row for one VOD search result. getLayout names the layout to inflate. initializeViewBinding
 * checks that the inflated view has every required child and wraps them in a VodItemBinding. bind
 * then fills that binding from data: title and cast text, a horizontal chip strip built from the
 * comma-separated genre, a thumbnail with rounded corners loaded by Glide, and a click listener on
 * the row.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;
import com.telvazo.android.data.models.search.SearchResultModel;
import com.telvazo.android.presentation.home.adapter.chip.model.SearchHistoryItemChipTag$Companion$ExtraItemType;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@Instrumented
public final class VodSearchResultItem extends BaseListItem {
    // Stability marker, always 0.
    public static final int STABLE;
    public Function0<UnitValue> clickListener;
    /**
     * The search result this row shows, fixed at construction and required to be non-null.
     */
    public final SearchResultModel.Vod data;

    static {
        STABLE = 0;
    }

    public VodSearchResultItem(SearchResultModel.Vod vod) {
        Intrinsics.checkNotNullParameter(vod, "data");
        this.data = vod;
    }

    @Override
    public final void bind(ViewBinding binding, int position) {
        VodItemBinding vodItemBinding = (VodItemBinding) binding;
        Intrinsics.checkNotNullParameter(vodItemBinding, "viewBinding");
        vodItemBinding.vodTitle.setText(this.data.getTitle());
        vodItemBinding.vodCast.setText(this.data.getCast());
        // The genre is split on commas without trimming, so "Drama, Comedy" gives the chips
        // "Drama" and " Comedy", and an empty genre gives one empty chip.
        List genres = kotlin.text.StringsKt.split(this.data.getGenre(), new String[]{","}, false, 0);
        Collection chipItems = new ArrayList(CollectionUtils.sizeOrDefault(genres, 10));
        Iterator genreIterator = genres.iterator();
        while (genreIterator.hasNext()) {
            chipItems.add(new ChipItem2((String) genreIterator.next(), SearchHistoryItemChipTag$Companion$ExtraItemType.DEFAULT));
        }
        List chipList = (List) chipItems;
        // Chips are wrapped as ChipViewState items in a Section that a new GroupAdapter shows;
        // each bind sets a fresh adapter and layout manager, replacing those left by the row's
        // previous item.
        Section itemGroup = new Section();
        Collection chipViewStates = new ArrayList(CollectionUtils.sizeOrDefault(chipList, 10));
        Iterator chipIterator = chipList.iterator();
        while (chipIterator.hasNext()) {
            chipViewStates.add(new ChipViewState((ChipItem2) chipIterator.next()));
        }
        itemGroup.update((List) chipViewStates);
        RecyclerView recyclerView = vodItemBinding.vodExtrasChipView;
        // Orientation 0 is horizontal, and false keeps the normal, unreversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(vodItemBinding.getRoot().getContext(), 0, false));
        // Recycled rows keep their decorations, so the spacing is added only once; without this
        // check every rebind would add another gap.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearSpacingDecoration(vodItemBinding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.dimen_4dp)));
        }
        GroupAdapter<ListItemViewHolder> listAdapterImpl = new GroupAdapter<>();
        listAdapterImpl.add(itemGroup);
        recyclerView.setAdapter(listAdapterImpl);
        // Glide is tied to the root view; the thumbnail gets 16-pixel rounded corners and loads
        // into vodImage, replacing any earlier request for a reused row.
        RequestManager requestManager = Glide.with(vodItemBinding.getRoot());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(viewBinding.root)");
        ((RequestBuilder) requestManager.load(this.data.getThumbnailUrl()).transform(new RoundedCorners(16))).into(vodItemBinding.vodImage);
        // Variant 3 of the shared listener handles a click on this item.
        vodItemBinding.getRoot().setOnClickListener(new VodSearchResultClick(this, vodItemBinding));
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId always holds the id of the child being checked, so the exception names the
        // first one not found, checking in order barrier, cast, chip view, image, image container
        // and title.
        int missingId = R.id.content_baseline_barrier;
        if (((Barrier) ViewFinder2.findChildViewById(R.id.content_baseline_barrier, view)) != null) {
            missingId = R.id.vod_cast;
            AppCompatTextView vodCast = (AppCompatTextView) ViewFinder2.findChildViewById(R.id.vod_cast, view);
            if (vodCast != null) {
                missingId = R.id.vod_extras_chip_view;
                RecyclerView vodExtrasChipView = (RecyclerView) ViewFinder2.findChildViewById(R.id.vod_extras_chip_view, view);
                if (vodExtrasChipView != null) {
                    missingId = R.id.vod_image;
                    AppCompatImageView vodImage = (AppCompatImageView) ViewFinder2.findChildViewById(R.id.vod_image, view);
                    if (vodImage != null) {
                        missingId = R.id.vod_image_container;
                        if (((ConstraintLayout) ViewFinder2.findChildViewById(R.id.vod_image_container, view)) != null) {
                            missingId = R.id.vod_title;
                            AlohaTextView vodTitle = (AlohaTextView) ViewFinder2.findChildViewById(R.id.vod_title, view);
                            if (vodTitle != null) {
                                // The barrier and image container are only checked for presence,
                                // and the root itself must be a ConstraintLayout or this cast
                                // throws.
                                return new VodItemBinding((ConstraintLayout) view, vodCast, vodExtrasChipView, vodImage, vodTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getLayout() {
        // This layout must contain every child that initializeViewBinding looks up.
        return R.layout.holder_search_result_item_vod;
    }
}
