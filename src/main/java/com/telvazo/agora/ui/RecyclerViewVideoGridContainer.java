/*
 * Hosts a RecyclerView grid of co-host video tiles inside a ConstraintLayout. The constructor
 * inflates the layout, keeps the RecyclerView in a RootHolder and computes the top offset.
 * setupGridAdapter then builds a RemoteViewEpoxyController, wires adapter, span lookup, layout
 * manager and spacing, publishes the grid's bottom edge through LiveData and schedules
 * applyConstraints for just before the next draw. onConfigurationChanged sends the new orientation
 * to that controller and, once a controller exists, reapplies the constraints and resets the
 * adapter. Every touch is intercepted by this container.
 */
package com.telvazo.agora.ui;

import app.support.AppHelpers;
import app.support.GridSpacingItemDecoration;
import app.support.MutableLiveValue;
import app.support.RootHolder;
import app.support.ViewFinder;
import app.support.ViewFinder2;
import app.support.Intrinsics;
import androidx.core.view.OneShotPreDrawListener;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.agora.R;
import com.telvazo.agora.ui.recyclerview.RemoteViewEpoxyController;

public final class RecyclerViewVideoGridContainer extends ConstraintLayout {

    public RecyclerViewVideoGridContainer(Context c) {
        // Mask 6 has bit 2 set (6 & 2 == 2), so the delegating constructor passes null attributes.
        this(c, null, 6, 0);
    }

    public RecyclerViewVideoGridContainer(Context c, AttributeSet set) {
        // Mask 4 has bit 2 clear (4 & 2 == 0), so the given attributes are kept.
        this(c, set, 4, 0);
    }

    // Default-argument constructor: bit 2 of the mask drops the attributes, the style is always 0.
    public RecyclerViewVideoGridContainer(Context c, AttributeSet set, int mask, int marker) {
        this(c, (mask & 2) != 0 ? null : set, 0);
    }

    public RecyclerViewVideoGridContainer(Context c, AttributeSet set, int i) {
        super(c, set, i);
        // With a non-null root, this inflate overload attaches the inflated views directly to this
        // ConstraintLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.rv_based_video_grid_container, this);
        int inflate1 = R.id.video_grid_recycler_view;
        RecyclerView inflate2 = (RecyclerView) ViewFinder2.findChildViewById(inflate1, this);
        // Construction fails with a NullPointerException naming the resource if the layout lacks
        // the RecyclerView id.
        if (inflate2 == null) {
            String resourceName = getResources().getResourceName(inflate1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new RootHolder(this, inflate2);
        // Starts with 2 spans and horizontal orientation; setupGridAdapter sets the
        // orientation again.
        gridLayoutManager = new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false);
        Resources resources = this.getContext().getResources();
        int marginTop = (int) ViewFinder2.dpToPxFloat(resources, 46);
        // Status bar height from AppHelpers plus 46 dp as whole pixels; for example a status bar
        // of 63 px and 46 dp at density 3 (138 px) give 201.
        topOffset = AppHelpers.getStatusBarHeight(resources) + marginTop;
        // Portrait horizontal grids are this fraction of the container width tall; a width of 1080
        // px gives 635.04, truncated to 635 px.
        heightRatio = 0.588F;
        videoViewBottomLiveData = new MutableLiveValue<>();
        // Handed to each new controller in setupGridAdapter.
        shouldHostVideoFillItsContainer = true;
        currentHostChannelSource = "";
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; a null configuration counts
        // as not landscape.
        isLandscape = configuration != null && configuration.orientation == 2;
        RemoteViewEpoxyController remoteViewEpoxyController = epoxyController;

        // The controller stores the flag and requests a model rebuild.
        if (remoteViewEpoxyController != null) remoteViewEpoxyController.updateScreenOrientation(isLandscape);
        // The runnable is handed to OneShotPreDrawListener.add only when a controller exists, because it dereferences
        // epoxyController.
        if (epoxyController != null) {
            OneShotPreDrawListener.add(this, new Runnable() {
                @Override
                public void run() {
                    applyConstraints(RecyclerViewVideoGridContainer.this);
                    // Setting the adapter again after the constraints change makes the
                    // RecyclerView lay its items out anew.
                    binding.recyclerView.setAdapter(epoxyController.getAdapter());
                }
            });
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) { return true; }

    // Horizontal grids in portrait sit below the top offset with a height derived from the width;
    // otherwise the grid fills the container.
    public static final void applyConstraints(RecyclerViewVideoGridContainer container) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(container);
        // Side constants 6 and 7 are ConstraintSet START and END, and 0 is PARENT_ID, so the grid
        // always spans the full width.
        constraintSet.connect(container.binding.recyclerView.getId(), 6, 0, 6);
        constraintSet.connect(container.binding.recyclerView.getId(), 7, 0, 7);
        if (container.isHorizontal) {
            if (container.isLandscape) {
                constraintSet.connect(container.binding.recyclerView.getId(), 3, 0, 3, 0);
                constraintSet.connect(container.binding.recyclerView.getId(), 4, 0, 4, 0);
                // Height 0 means match constraints, so the grid stretches from the parent's top
                // (3) to its bottom (4).
                constraintSet.constrainHeight(container.binding.recyclerView.getId(), 0);
            } else {
                // Top sits topOffset below the parent's top and the bottom link is cleared, so
                // only the fixed height decides the extent.
                constraintSet.connect(container.binding.recyclerView.getId(), 3, 0, 3, container.topOffset);
                constraintSet.clear(container.binding.recyclerView.getId(), 4);
                // Uses the measured width; callers run this from pre-draw listeners, after a
                // measure pass, because before one getMeasuredWidth is 0 and the height would be
                // 0.
                constraintSet.constrainHeight(container.binding.recyclerView.getId(), (int) ((float) container.getMeasuredWidth() * container.heightRatio));
            }
        } else {
            constraintSet.connect(container.binding.recyclerView.getId(), 3, 0, 3, 0);
            constraintSet.connect(container.binding.recyclerView.getId(), 4, 0, 4, 0);
            constraintSet.constrainHeight(container.binding.recyclerView.getId(), 0);
        }
        // Writes the set's constraints onto this container's children.
        constraintSet.applyTo((androidx.constraintlayout.widget.ConstraintLayout) container);
    }

    /**
     * Must run before the grid shows anything, because epoxyController stays null until here. Each
     * call builds a new controller and adds one more GridSpacingItemDecoration to the
     * RecyclerView.
     */
    public final void setupGridAdapter(ViewFinder coHostViewProvider, boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
        RemoteViewEpoxyController remoteViewEpoxyController = new RemoteViewEpoxyController(coHostViewProvider, isHorizontal);
        remoteViewEpoxyController.updateWhetherHostStreamShouldFillContainer(this.shouldHostVideoFillItsContainer);
        Configuration configuration = getContext().getResources().getConfiguration();
        // Reads the current orientation from resources, since onConfigurationChanged may not have
        // run yet.
        isLandscape = configuration.orientation == 2;
        RemoteViewEpoxyController remoteViewEpoxyController2 = remoteViewEpoxyController;
        if (remoteViewEpoxyController2 != null) {
            remoteViewEpoxyController2.updateScreenOrientation(isLandscape);
        }

        this.epoxyController = remoteViewEpoxyController;
        // Replaces the horizontal orientation set in the constructor; the span count stays 2.
        gridLayoutManager.setOrientation(this.isHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(epoxyController.getAdapter());
        GridLayoutManager layoutManager = gridLayoutManager;
        // The controller's lookup decides how many of the 2 spans each tile takes.
        layoutManager.setSpanSizeLookup(epoxyController.getSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int spacing = recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.grid_spacing);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, spacing, isHorizontal));
        // Horizontal grids report topOffset plus the grid height, e.g. 201 + 635 = 836; vertical
        // grids report -1. Before measurement the width is 0, so the value equals topOffset.
        this.videoViewBottomLiveData.update(isHorizontal ? topOffset + (int) ((float) getMeasuredWidth() * heightRatio) : -1);
        // Defers the constraints until just before the next draw, when the container has been
        // measured.
        OneShotPreDrawListener.add(this, new Runnable() {
            @Override
            public void run() {
                applyConstraints(RecyclerViewVideoGridContainer.this);
            }
        });
    }

    public final String getCurrentHostChannelSource() { return this.currentHostChannelSource; }
    public final boolean getShouldHostVideoFillItsContainer() { return this.shouldHostVideoFillItsContainer; }
    /**
     * Exposes the mutable holder only as read-only LiveData.
     */
    public final LiveData<Integer> getVideoViewBottomLiveData() { return this.videoViewBottomLiveData; }

    public final RootHolder binding;
    public boolean isLandscape;
    /**
     * Null until setupGridAdapter; onConfigurationChanged checks for this.
     */
    public RemoteViewEpoxyController epoxyController;
    public GridLayoutManager gridLayoutManager;
    public final int topOffset;
    public final float heightRatio;
    public final MutableLiveValue<Integer> videoViewBottomLiveData;
    public boolean shouldHostVideoFillItsContainer;
    public boolean isHorizontal;
    public String currentHostChannelSource;
}
