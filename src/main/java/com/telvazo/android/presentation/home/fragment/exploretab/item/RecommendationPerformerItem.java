package com.telvazo.android.presentation.home.fragment.exploretab.item;

import app.support.ViewFinder2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.support.fx1;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import app.support.p80;
import app.support.qw4;
import app.support.y31;
import app.support.ActionSheetHelper;
import app.support.CommonUtils3;
import app.support.ItemRecommendationPerformerBinding;
import app.support.SpacingItemDecoration;
import app.support.ViewBindingItem;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.common.views.NestedScrollableHost;

import java.util.List;

import kotlinx.coroutines.BuildersKt;

/**
 * Row of popular streamers. The adapter and its one section are built once per item and reused on
 * every bind.
 */
public final class RecommendationPerformerItem extends ViewBindingItem {
    public static final int DEFAULT_POSITION = 0;
    public final GroupAdapter adapter;
    public final y31<List<ActionSheetHelper>> items;
    public Function1<? super ActionSheetHelper, Unit> onStreamerClick;
    public final Section streamerSection;

    public RecommendationPerformerItem(y31<? extends List<ActionSheetHelper>> flow) {
        super((long) R.layout.item_recommendation_performer);
        fx1.f(flow, "initialItems");
        // The flow is only stored here. It is collected when the item is bound.
        this.items = (y31<List<ActionSheetHelper>>) (y31) flow;
        this.adapter = new GroupAdapter();
        this.streamerSection = new Section();
        this.adapter.add(this.streamerSection);
        CommonUtils3.register(this);
    }

    @Override
    public void o(qw4 viewHolder, int i) {
        ItemRecommendationPerformerBinding binding = (ItemRecommendationPerformerBinding) viewHolder;
        fx1.f(binding, "viewBinding");
        binding.recyclerPopularStreamers.setAdapter(this.adapter);
        View view = binding.root;
        fx1.e(view, "root");
        // Root, title and scroll host start as GONE (8). Only the coroutine launched below can
        // make them visible.
        view.setVisibility(8);
        TextView textView = binding.titlePopularStreamers;
        fx1.e(textView, "titlePopularStreamers");
        textView.setVisibility(8);
        NestedScrollableHost nestedScrollableHost = binding.nestedScroll;
        fx1.e(nestedScrollableHost, "nestedScroll");
        nestedScrollableHost.setVisibility(8);
        // Binding needs the item's coroutine scope. Without one it throws instead of leaving the
        // row unfilled.
        p80 contextScope = this.adapterState;
        if (contextScope != null) {
            BuildersKt.launch(contextScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecommendationPerformerItem$bind$2(this, binding, null));
            return;
        }
        throw new RuntimeException("CoroutineScope only available after ViewHolder binding");
    }

    @Override
    public qw4 r(View view) {
        fx1.f(view, "view");
        // missingId always holds the child currently being looked up, so the exception names the
        // first required view that is absent.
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
                    // Orientation 0 is horizontal, with no reversed layout.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext(), 0, false));
                    RecyclerView recyclerView3 = binding.recyclerPopularStreamers;
                    // The same 12dp offset is passed as both spacing values.
                    recyclerView3.addItemDecoration(new SpacingItemDecoration(recyclerView3.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp), recyclerView3.getResources().getDimensionPixelOffset(R.dimen.dimen_12dp)));
                    return binding;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int e() {
        // Same layout id the constructor passes as the item id.
        return R.layout.item_recommendation_performer;
    }
}
