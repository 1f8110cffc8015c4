package com.telvazo.android.presentation.home.view;

import app.support.CollectionUtils;
import app.support.FilterCarouselBinding;
import app.support.FilterChipItem;
import app.support.GroupItem;
import app.support.HorizontalSpacingDecoration;
import app.support.ItemListAdapter;
import app.support.ListItemViewHolder;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import app.support.ShimmerItem;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.core.content.ContextCompat;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.common.views.NestedScrollableHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * A horizontally-scrolling filter chip carousel with a "clear filter" button.
 *
 * <p>Selection changes are reported to the host via {@link FilterEventListener}.
 *
 * <p>Key behaviors:
 * <ul>
 *   <li><b>Sticker chip:</b> The chip with {@code hasStickerIcon == true} is toggled through
 *       {@link #setAllSelected(boolean)}; the other chips are deselected when it changes.</li>
 *   <li><b>Regular chip:</b> Tapping toggles its selection and deselects the sticker chip.</li>
 *   <li><b>Clear button:</b> Visible only when at least one chip is selected.</li>
 * </ul>
 */
public final class FilterCarouselView extends NestedScrollableHost {

    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------

    public static final int DEFAULT_INDEX = 0;

    // -------------------------------------------------------------------------
    // Event listener
    // -------------------------------------------------------------------------

    /**
     * Receives callbacks describing what the user did with the carousel.
     */
    public interface FilterEventListener {

        /**
         * When true, {@link FilterCarouselView#setAllSelected(boolean)} does nothing.
         */
        boolean isSelectable();

        /** Called when the secondary item callback fires on the sticker chip. */
        void onForYouLongPressed();

        /** Receives the selected chips right before they are all deselected. */
        void onFilterSelectionCleared(ArrayList<FilterChipItem> items);

        /** Called when a single chip becomes selected. */
        void onItemSelected(FilterChipItem item);

        /** Called when a single chip becomes deselected. */
        void onItemDeselected(FilterChipItem item);

    }

    // -------------------------------------------------------------------------
    // Data
    // -------------------------------------------------------------------------

    /** View binding for the carousel layout. */
    public final FilterCarouselBinding binding = FilterCarouselBinding.inflate(LayoutInflater.from(getContext()), this);

    /** Backing section (chips or loading shimmer placeholders). */
    public final Section itemList;

    /** RecyclerView adapter wrapping {@link #itemList}. */
    public final GroupAdapter<ListItemViewHolder> adapter;

    /**
     * Current set of chips, in the order produced by {@link #setItems(List)}.
     */
    public List<FilterChipItem> items = CollectionsKt.emptyList();

    /** Optional host-supplied listener for filter events. */
    public FilterEventListener eventListener;

    /** Set by {@link #selectForYou()} while no items are loaded; applied on the next {@link #setItems(List)}. */
    public boolean selectAllPending;

    /** IDs that should be checked once the chips load, or null if no pending list. */
    public List<String> pendingSelectedIds;

    /** Optional callback fired whenever the item list changes. */
    public Function1<? super List<FilterChipItem>, kotlin.Unit> itemsChangedListener;

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    /**
     * Inflates the carousel layout, wires up the adapter and click handlers,
     * and seeds the list with shimmer loading placeholders.
     */
    public FilterCarouselView(Context context) {
        // The binding field initializer has already run here, right after super(), so
        // binding.filterRecycler can be used below.
        super(context);

        // Build initial shimmer placeholder list.
        Section shimmerAdapter = new Section();
        // Seven shimmer placeholders fill the section before any chips exist.
        for (int i = 0; i < 7; i++) {
            shimmerAdapter.add(new ShimmerItem());
        }

        Section groupAdapter = new Section();
        groupAdapter.add(shimmerAdapter);
        this.itemList = groupAdapter;
        GroupAdapter<ListItemViewHolder> listAdapter = new GroupAdapter<>();
        listAdapter.add(itemList);
        this.adapter = listAdapter;

        // Bind the item callbacks on the underlying adapter.
        adapter.setOnItemClickListener((item, view) -> onItemClick(this, item, view));
        adapter.setOnItemLongClickListener((item, view) -> {
            onClearItemClick(this, item, view);
            return true;
        });
        // items is still the empty list at this point, so the shimmer placeholders are kept.
        if (!items.isEmpty()) {
            itemList.update(items);
        }

        // Configure RecyclerView: horizontal scroll, divider, and top/bottom padding.
        RecyclerView recycler = binding.filterRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(
                recycler.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        recycler.addItemDecoration(new HorizontalSpacingDecoration(
                ContextCompat.getDrawable(recycler.getContext(), R.drawable.for_you_divider),
                recycler.getContext().getResources().getDimensionPixelSize(R.dimen.auth_dimen_18dp),
                recycler.getContext().getResources().getDimensionPixelSize(R.dimen.filter_item_padding)));

        // Top and bottom both use default_filter_padding; left and right keep whatever padding the
        // view already has.
        int topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.default_filter_padding);
        int bottomPadding = getContext().getResources().getDimensionPixelSize(R.dimen.default_filter_padding);
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);

        binding.filterRecycler.setAdapter(adapter);
        // Reports the current selection to the listener and then deselects every chip.
        binding.clearFilterButton.setOnClickListener(view -> notifySelectionChanged());
        // With no items yet, this hides the clear button and resets the recycler's right padding.
        updateClearButton();
    }

    // -------------------------------------------------------------------------
    // Secondary constructor (XML inflation)
    // -------------------------------------------------------------------------

    /**
     * XML-inflation constructor; performs the same setup as the primary constructor.
     */
    public FilterCarouselView(Context context, AttributeSet attrs) {
        // Mirrors the primary constructor step for step, so a change to one needs the same change
        // here.
        super(context, attrs);

        Section shimmerAdapter = new Section();
        for (int i = 0; i < 7; i++) {
            shimmerAdapter.add(new ShimmerItem());
        }

        Section groupAdapter = new Section();
        groupAdapter.add(shimmerAdapter);
        this.itemList = groupAdapter;
        GroupAdapter<ListItemViewHolder> listAdapter = new GroupAdapter<>();
        listAdapter.add(itemList);
        this.adapter = listAdapter;

        adapter.setOnItemClickListener((item, view) -> onItemClick(this, item, view));
        adapter.setOnItemLongClickListener((item, view) -> {
            onClearItemClick(this, item, view);
            return true;
        });
        if (!items.isEmpty()) {
            itemList.update(items);
        }

        RecyclerView recycler = binding.filterRecycler;
        recycler.setLayoutManager(new LinearLayoutManager(
                recycler.getContext(),
                LinearLayoutManager.HORIZONTAL,
                false));
        recycler.addItemDecoration(new HorizontalSpacingDecoration(
                ContextCompat.getDrawable(recycler.getContext(), R.drawable.for_you_divider),
                recycler.getContext().getResources().getDimensionPixelSize(R.dimen.auth_dimen_18dp),
                recycler.getContext().getResources().getDimensionPixelSize(R.dimen.filter_item_padding)));

        int topPadding = getContext().getResources().getDimensionPixelSize(R.dimen.default_filter_padding);
        int bottomPadding = getContext().getResources().getDimensionPixelSize(R.dimen.default_filter_padding);
        // Left and right padding keep any values supplied through the XML attributes.
        setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);

        binding.filterRecycler.setAdapter(adapter);
        binding.clearFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifySelectionChanged();
            }
        });
        updateClearButton();
    }

    // -------------------------------------------------------------------------
    // Click handlers
    // -------------------------------------------------------------------------

    /**
     * Handles a tap on a chip.
     *
     * <ul>
     *   <li><b>Sticker chip</b> (hasStickerIcon == true) — toggled via
     *       {@link #setAllSelected(boolean)}.</li>
     *   <li><b>Other item</b> — the chip at the clicked position is toggled and reported to the
     *       listener; the sticker chip is deselected; all other chips are left unchanged.</li>
     * </ul>
     */
    public static void onItemClick(FilterCarouselView carousel, GroupItem item, View view) {
        // Find the clicked item's position across all nested adapters.
        int globalIndex = 0;
        // The position is summed across every nested adapter. For example, with sizes 3 and 5 and
        // the item at local index 2 of the second, the result is 3 + 2 = 5.
        // The adapter holds the one section of chips.
        Iterator adapterIterator = java.util.Collections.singletonList(carousel.itemList).iterator();
        int runningTotal = 0;
        while (true) {
            if (!adapterIterator.hasNext()) {
                // If the item is not found, no chip matches -1, so no listener call is made and
                // only the sticker chip gets deselected.
                globalIndex = -1;
                break;
            }
            ItemListAdapter nestedAdapter = (ItemListAdapter) adapterIterator.next();
            int localIndex = nestedAdapter.indexOf(item);
            if (localIndex >= 0) {
                globalIndex = runningTotal + localIndex;
                break;
            }
            runningTotal += nestedAdapter.size();
            // keep searching in the next sub-adapter
        }

        if (item instanceof FilterChipItem && ((FilterChipItem) item).hasStickerIcon()) {
            // Sticker chip: flip its state.
            FilterChipItem selectAllItem = (FilterChipItem) item;
            // This may change nothing: setAllSelected returns early when the listener reports
            // isSelectable().
            carousel.setAllSelected(!selectAllItem.selected);
        } else {
            // Toggle the clicked chip and deselect the sticker chip.
            Iterable<FilterChipItem> currentItems = carousel.items;
            // globalIndex is compared with positions in items, which holds only while the adapter
            // lists chips in the same order as items.
            Collection<FilterChipItem> deselectedItems = new ArrayList<FilterChipItem>(
                    CollectionUtils.sizeOrDefault(currentItems, 10));
            int position = 0;
            for (FilterChipItem chip : currentItems) {
                int index = position++;
                // position++ wraps to a negative value past Integer.MAX_VALUE, and that case is
                // rejected here.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                FilterChipItem updatedChip;
                if (index == globalIndex) {
                    // The clicked chip: toggle its selected flag and notify the listener.
                    if (chip.selected) {
                        // The listener receives the chip before the copy, so its selected flag
                        // still shows the old state.
                        FilterEventListener listener = carousel.eventListener;
                        if (listener != null) {
                            listener.onItemDeselected(chip);
                        }
                    } else {
                        FilterEventListener listener = carousel.eventListener;
                        if (listener != null) {
                            listener.onItemSelected(chip);
                        }
                    }
                    updatedChip = chip.copyWithSelected(!chip.selected);
                } else if (chip.hasStickerIcon()) {
                    // Sticker chip: deselect it.
                    updatedChip = chip.copyWithSelected(false);
                } else {
                    updatedChip = chip;
                }
                deselectedItems.add(updatedChip);
            }

            // setItems re-sorts the list, so a newly selected chip can move ahead of unselected
            // chips with the same spanCount.
            carousel.setItems((List<FilterChipItem>) deselectedItems);
        }
    }

    /**
     * Secondary item callback: for the sticker chip, forwards to the host's
     * {@code onForYouLongPressed()}.
     */
    public static void onClearItemClick(FilterCarouselView carousel, GroupItem item, View view) {
        // Only FilterChipItem entries may reach this callback; any other GroupItem fails the cast.
        FilterChipItem chip = (FilterChipItem) item;
        if (chip.hasStickerIcon()) {
            FilterEventListener listener = carousel.eventListener;
            if (listener != null) {
                listener.onForYouLongPressed();
            }
        }
    }

    // -------------------------------------------------------------------------
    // Selection helpers
    // -------------------------------------------------------------------------

    /**
     * Calls the host's {@code onFilterSelectionCleared} listener with the current selected chips,
     * and finally deselects all chips locally and visually via the adapter.
     */
    public final void notifySelectionChanged() {
        // The snapshot is a new list, so the setItems call below does not alter what the listener
        // received. When nothing is selected, the listener still gets called, with an empty list.
        Iterable<FilterChipItem> source = this.items;
        Collection<FilterChipItem> selected = new ArrayList<>();
        for (FilterChipItem chip : source) {
            if (chip.selected) {
                selected.add(chip);
            }
        }

        // Fire the host's listener with the current selection snapshot.
        FilterEventListener listener = this.eventListener;
        if (listener != null) {
            listener.onFilterSelectionCleared((ArrayList) selected);
        }

        // Then deselect every chip in the adapter for visual update.
        Iterable<FilterChipItem> itemsIterable = this.items;
        Collection<FilterChipItem> deselected = new ArrayList<FilterChipItem>(
                CollectionUtils.sizeOrDefault(itemsIterable, 10));
        for (FilterChipItem chip : itemsIterable) {
            FilterChipItem updated;
            if (chip.selected) {
                updated = chip.copyWithSelected(false);
            } else {
                updated = chip;
            }
            deselected.add(updated);
        }
        // Going through setItems re-sorts the list and applies any pending select-all or ID list,
        // provided the list is non-empty.
        setItems((List<FilterChipItem>) deselected);
    }

    /**
     * Marks the sticker chip (hasStickerIcon) as selected or deselected, unless the host's
     * {@code isSelectable()} returns true. All other chips are deselected.
     */
    public final void setAllSelected(boolean selected) {
        // Do nothing while the listener reports isSelectable().
        FilterEventListener listener = this.eventListener;
        // Selection goes ahead when there is no listener; it stops only when a listener returns
        // true.
        boolean isSelectable = listener != null && listener.isSelectable();
        if (isSelectable) {
            return;
        }

        // Locate the first chip with hasStickerIcon == true.
        Iterator<FilterChipItem> it = this.items.iterator();
        // Only the first sticker chip is checked against the requested state, but the loop below
        // updates every sticker chip.
        FilterChipItem selectAllChip = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            FilterChipItem chip = it.next();
            if (chip.hasStickerIcon()) {
                selectAllChip = chip;
                break;
            }
        }
        FilterChipItem currentAllChip = selectAllChip;
        FilterChipItem chip = currentAllChip;
        // With no sticker chip, or one already in the requested state, nothing changes: no
        // callbacks run and setItems is not called.
        if (chip == null || chip.selected == selected) {
            return;
        }

        Iterable<FilterChipItem> itemsIterable = this.items;
        Collection<FilterChipItem> updated = new ArrayList<FilterChipItem>(
                CollectionUtils.sizeOrDefault(itemsIterable, 10));
        for (FilterChipItem chipItem : itemsIterable) {
            FilterChipItem updatedChip;
            // Regular chips are deselected without onItemDeselected callbacks; only sticker chips
            // are reported.
            if (!chipItem.hasStickerIcon()) {
                // Regular chip: always deselected.
                updatedChip = selected ? chipItem.copyWithSelected(false) : chipItem.copyWithSelected(false);
            } else if (selected) {
                FilterEventListener listener2 = this.eventListener;
                if (listener2 != null) {
                    listener2.onItemSelected(chipItem);
                }
                updatedChip = chipItem.copyWithSelected(selected);
            } else {
                FilterEventListener listener3 = this.eventListener;
                if (listener3 != null) {
                    listener3.onItemDeselected(chipItem);
                }
                updatedChip = chipItem.copyWithSelected(selected);
            }
            updated.add(updatedChip);
        }
        setItems((List<FilterChipItem>) updated);
    }

    // -------------------------------------------------------------------------
    // Visual updates
    // -------------------------------------------------------------------------

    /**
     * Toggles the "clear filter" button visibility based on whether any chip is selected.
     * Also adjusts the RecyclerView's right padding so the button doesn't visually overlap
     * the rightmost chip when it's shown.
     */
    public final void updateClearButton() {
        boolean hasSelection;
        List<FilterChipItem> itemsList = this.items;
        // An empty list counts as no selection, so the button is hidden.
        if (itemsList instanceof Collection && itemsList.isEmpty()) {
            hasSelection = false;
        } else {
            hasSelection = false;
            Iterator<FilterChipItem> it = itemsList.iterator();
            while (it.hasNext()) {
                if (it.next().selected) {
                    hasSelection = true;
                    break;
                }
            }
        }

        if (hasSelection) {
            FilterCarouselBinding binding = this.binding;
            // Show the clear button...
            View clearParent = binding.clearFilterParent;
            clearParent.setVisibility(View.VISIBLE);

            // ...and add a layout listener that pads the RecyclerView's right edge so
            // the last chip isn't hidden behind the button.
            clearParent = binding.clearFilterParent;
            // Each call with a selection adds another listener. Each one removes itself after its
            // first layout change, and all of them apply the same padding.
            clearParent.addOnLayoutChangeListener(new PaddingOnLayoutListener(binding));
        } else {
            // Reset the recycler right padding and hide the button.
            FilterCarouselBinding binding = this.binding;
            RecyclerView recycler = binding.filterRecycler;
            // The right padding returns to default_filter_padding, the same size this view uses
            // for its top and bottom padding.
            int resetPadding = recycler.getContext().getResources().getDimensionPixelSize(R.dimen.default_filter_padding);
            View recyclerView = binding.filterRecycler;
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    resetPadding,
                    recyclerView.getPaddingBottom());

            View clearParent = binding.clearFilterParent;
            clearParent.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the sticker chip now if items are loaded; otherwise defers it until the next
     * {@link #setItems(List)} call.
     */
    public final void selectForYou() {
        if (!items.isEmpty()) {
            setAllSelected(true);
        } else {
            // The flag stays set through any setItems call with an empty list.
            selectAllPending = true;
        }
    }

    // -------------------------------------------------------------------------
    // Item replacement
    // -------------------------------------------------------------------------

    /**
     * Replaces the current chip list. Sorts the sticker chip first, then by span count,
     * then selected chips before unselected ones.
     *
     * <p>If a pending select-all has been queued, only the sticker chip is selected after the
     * load. If a pending selected-ID list exists, only chips whose {@code value} matches one
     * of those IDs become selected.
     */
    public final void setItems(List<FilterChipItem> value) {
        // Sort: sticker chip first, then span count, then selected chips first.
        ItemSelectionComparator<Object> selectionComparator = new ItemSelectionComparator<>();
        // Chain order is sticker chip, then ascending spanCount, then selected first. For example,
        // sticker, span 2 selected, span 1 unselected, span 1 selected sorts to sticker, span 1
        // selected, span 1 unselected, span 2 selected.
        ItemIndexComparator<Object> indexComparator = new ItemIndexComparator<>(selectionComparator);
        // sortedWith returns a new, stable-sorted list, so chips equal on all three keys keep
        // their input order.
        this.items = CollectionsKt.sortedWith(value, new ItemSelectedComparator<>(indexComparator));

        // Apply a pending select-all once items arrive.
        if (selectAllPending && !value.isEmpty()) {
            // Pending selections are applied after sorting and are not re-sorted. They fire no
            // listener callbacks and skip the isSelectable() check.
            Iterable<FilterChipItem> itemsIterable = this.items;
            Collection<FilterChipItem> updated = new ArrayList<FilterChipItem>(
                    CollectionUtils.sizeOrDefault(itemsIterable, 10));
            for (FilterChipItem chip : itemsIterable) {
                updated.add(chip.hasStickerIcon()
                        ? chip.copyWithSelected(true)
                        : chip.copyWithSelected(false));
            }
            this.items = (List<FilterChipItem>) updated;
            selectAllPending = false;
        }

        // Apply a pending selected-ID list once items arrive.
        List<String> pendingIds = pendingSelectedIds;
        // This runs after select-all, so when both are pending, the ID list decides every chip's
        // flag.
        if (pendingIds != null && !value.isEmpty()) {
            Iterable<FilterChipItem> itemsIterable = this.items;
            Collection<FilterChipItem> updated = new ArrayList<FilterChipItem>(
                    CollectionUtils.sizeOrDefault(itemsIterable, 10));
            for (FilterChipItem chip : itemsIterable) {
                FilterChipItem updatedChip;
                // Matching uses chip.value; chips not in the list are deselected.
                if (pendingIds.contains(chip.value)) {
                    updatedChip = chip.copyWithSelected(true);
                } else {
                    updatedChip = chip.copyWithSelected(false);
                }
                updated.add(updatedChip);
            }
            this.items = (List<FilterChipItem>) updated;
            // Pending state is cleared only when the list is non-empty; an empty load keeps it for
            // the next call.
            pendingSelectedIds = null;
        }

        // Replace the adapter contents, preserving RecyclerView scroll position across the
        // wholesale set of items.
        RecyclerView.LayoutManager lm = binding.filterRecycler.getLayoutManager();
        Parcelable scrollState = null;
        if (lm != null) {
            scrollState = lm.onSaveInstanceState();
        }
        itemList.update(this.items);
        RecyclerView.LayoutManager lmAfter = binding.filterRecycler.getLayoutManager();
        if (lmAfter != null) {
            lmAfter.onRestoreInstanceState(scrollState);
        }

        updateClearButton();
        Function1<? super List<FilterChipItem>, kotlin.Unit> cb = this.itemsChangedListener;
        if (cb != null) {
            // The callback receives the list after sorting and after pending selections are
            // applied.
            cb.invoke(this.items);
        }
    }

    // -------------------------------------------------------------------------
    // Property accessors
    // -------------------------------------------------------------------------

    public final FilterEventListener getEventListener() {
        return eventListener;
    }

    /**
     * Sets the host-supplied event listener.
     */
    public final void setEventListener(FilterEventListener listener) {
        this.eventListener = listener;
    }

    /** Returns the current chip list. */
    public final List<FilterChipItem> getItems() {
        return items;
    }

    /** Sets the callback fired after every {@link #setItems(List)} call. */
    public final void setOnItemsChangedListener(Function1<? super List<FilterChipItem>, kotlin.Unit> listener) {
        this.itemsChangedListener = listener;
    }
}
