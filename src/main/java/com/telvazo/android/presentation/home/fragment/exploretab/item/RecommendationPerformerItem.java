/*
 * A list row showing a horizontally scrolling strip of recommended performers. It uses its own
 * GroupAdapter, which holds a single Section. initializeViewBinding builds the binding and sets up
 * the horizontal layout and edge spacing. bind then attaches the adapter and hides the row, its
 * title and the scroll host. Finally it launches a coroutine in the adapter-state scope that
 * passes this item and the binding to the streamer-binding helper.
 */
package com.telvazo.android.presentation.home.fragment.exploretab.item;

import app.support.ViewFinder2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.Intrinsics;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import app.support.ItemRecommendationPerformerBinding;
import app.support.PerformerRecommendationItem;
import app.support.EdgeSpacingItemDecoration;
import app.support.ViewBindingItem;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import com.telvazo.common.views.NestedScrollableHost;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class RecommendationPerformerItem extends ViewBindingItem {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Created once per item and reattached on each bind, so its section outlives individual view
     * holders.
     */
    public final GroupAdapter adapter;
    /**
     * Source of performer lists passed in at construction; it is only read from.
     */
    public final Flow<List<PerformerRecommendationItem>> items;
    /**
     * Click callback for a performer, assignable after construction.
     */
    public Function1<? super PerformerRecommendationItem, Unit> onStreamerClick;
    /**
     * The adapter's only group; it is added in the constructor, before any bind.
     */
    public final Section streamerSection;

    public RecommendationPerformerItem(Flow<? extends List<PerformerRecommendationItem>> flow) {
        super((long) R.layout.item_recommendation_performer);
        Intrinsics.checkNotNullParameter(flow, "initialItems");
        this.items = (Flow<List<PerformerRecommendationItem>>) flow;
        this.adapter = new GroupAdapter();
        this.streamerSection = new Section();
        this.adapter.add(this.streamerSection);
    }

    @Override
    public void bind(ViewBinding viewHolder, int i) {
        ItemRecommendationPerformerBinding binding = (ItemRecommendationPerformerBinding) viewHolder;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
        binding.recyclerPopularStreamers.setAdapter(this.adapter);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "root");
        // All three views are hidden on every bind, including rebinds of a recycled holder. They
        // stay hidden unless the launched streamer-binding work shows them.
        view.setVisibility(View.GONE);
        TextView textView = binding.titlePopularStreamers;
        Intrinsics.checkNotNullExpressionValue(textView, "titlePopularStreamers");
        textView.setVisibility(View.GONE);
        NestedScrollableHost nestedScrollableHost = binding.nestedScroll;
        Intrinsics.checkNotNullExpressionValue(nestedScrollableHost, "nestedScroll");
        nestedScrollableHost.setVisibility(View.GONE);
        // adapterState is null until the holder is bound; in that case no coroutine starts and the
        // exception below is thrown.
        CoroutineScope contextScope = this.adapterState;
        if (contextScope != null) {
            BuildersKt.launch(contextScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> StreamerBindingKt.bindStreamers(this, binding, continuation));
            return;
        }
        throw new RuntimeException("CoroutineScope only available after ViewHolder binding");
    }

    @Override
    public ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // missingId names the lookup still pending. It advances after each view is found, so the
        // exception names the first missing view. For example, if the recycler is absent, the
        // message names recycler_popular_streamers.
        int missingId = R.id.nested_scroll;
        NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) ViewFinder2.findChildViewById(R.id.nested_scroll, view);
        if (nestedScrollableHost != null) {
            missingId = R.id.recycler_popular_streamers;
            RecyclerView recyclerView = (RecyclerView) ViewFinder2.findChildViewById(R.id.recycler_popular_streamers, view);
            if (recyclerView != null) {
                missingId = R.id.titlePopularStreamers;
                TextView textView = (TextView) ViewFinder2.findChildViewById(R.id.titlePopularStreamers, view);
                if (textView != null) {
                    ItemRecommendationPerformerBinding binding = new ItemRecommendationPerformerBinding((ConstraintLayout) view, nestedScrollableHost, recyclerView, textView);
                    RecyclerView recyclerView2 = binding.recyclerPopularStreamers;
                    // Orientation 0 is LinearLayoutManager's horizontal constant, and false keeps
                    // the layout unreversed.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 0, false));
                    RecyclerView recyclerView3 = binding.recyclerPopularStreamers;
                    // The same 12dp pixel offset is passed for both spacing arguments.
                    recyclerView3.addItemDecoration(new EdgeSpacingItemDecoration(recyclerView3.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp), recyclerView3.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp)));
                    return binding;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getLayout() {
        return R.layout.item_recommendation_performer;
    }
}
