/*
 * Binds a detail screen layout to a DetailsViewModel. It maps the inflated view tree into slots,
 * wires in two included layouts (a header and an info section), and pushes the view model's
 * asset-id live value into a text view. Changes arrive as bits in mDirtyFlags: setViewModel sets
 * 8, a live value change sets 2, included-binding changes set 1 or 4, and invalidateAll assigns
 * 16. requestRebind later leads to executeBindings, which snapshots the flags and updates only
 * what the set bits cover. The lifecycle owner and invalidation are forwarded to both included
 * bindings so they rebind in step.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvazo.android.R;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

public final class ActivityDetailBinding extends BaseDataBinding {
    /**
     * Sized for 10 binding slots; setIncludes on slot 1 (the LinearLayout) places the header and
     * info layouts into slots 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Maps view ids to slots 3, 6, 7, 8 and 9 so mapBindings can place those views for the private
     * constructor to cast by index.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll assigns 16 before any binding
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        String[] includedLayouts = {"details_header", "details_info"};
        sIncludes.setIncludes(1, includedLayouts, new int[]{4, 5}, new int[]{R.layout.details_header, R.layout.details_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutLoader, 3);
        sViewsWithIds.put(im.ene.toro.R.id.scrollView, 6);
        sViewsWithIds.put(R.id.viewHeader, 7);
        sViewsWithIds.put(R.id.details_toolbar, 8);
        sViewsWithIds.put(R.id.ivBackArrow, 9);
    }

    public ActivityDetailBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree into a 10-slot array, which the private constructor
        // reads by fixed index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        String text;
        // Snapshot and clear under the lock, so a change flagged during this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailsViewModel detailsViewModel = this.viewModel;
        String feedTypeValue = null;
        // Mask 26 covers bits 2, 8 and 16: a live value change, a new view model, or a full
        // invalidate. For example, after setViewModel the flags are 8, and 8 & 26 = 8, so the
        // value is read again.
        if ((dirtyFlags & 26) != 0) {
            MutableLiveValue<String> mutableLiveValue = detailsViewModel != null ? detailsViewModel.assetIdLiveData : null;
            // Points local field 1's observation at the current live value, or at nothing when
            // there is no view model, so later changes reach onFieldChange with id 1.
            updateLiveDataRegistration(1, mutableLiveValue);
            if (mutableLiveValue != null) {
                feedTypeValue = mutableLiveValue.getValue();
            }
        }
        // Mask 24 covers only bits 8 and 16, so the included layouts receive the view model when
        // it is replaced or everything is invalidated, not on a live value change.
        if ((24 & dirtyFlags) != 0) {
            // The header's own variable is typed for its layout; it gets the view model by id.
            this.detailsHeader.setVariable(8, detailsViewModel);
            this.detailsInfo.setViewModel(detailsViewModel);
        }
        if ((dirtyFlags & 26) == 0) {
            text = null;
        } else {
            text = feedTypeValue;
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewUtils.setTextIfChanged(this.assetIdText, text);
        }
        // Both included bindings flush their own pending work on every pass, whatever the flags.
        this.detailsHeader.executePendingBindings();
        this.detailsInfo.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if any own bit is set, and otherwise defers to the two included
        // bindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.detailsHeader.hasPendingBindings() || this.detailsInfo.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 16; both masks in executeBindings include 16, so the
            // next pass updates everything.
            this.mDirtyFlags = 16L;
        }
        this.detailsHeader.invalidateAll();
        this.detailsInfo.invalidateAll();
        requestRebind();
    }

    // Field ids: 0 details info, 1 view model feed type, 2 details header.
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each local field id to a handler that sets one dirty bit. Unknown ids return
        // false, so the framework does not request a rebind for them.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeDetailsHeader((DetailHeaderBinding) object, fieldId);
            }
            return onChangeViewModelFeedType((MutableLiveValue) object, fieldId);
        }
        return onChangeDetailsInfo((DetailInfoBinding) object, fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.detailsHeader.setLifecycleOwner(lifecycleOwner);
        this.detailsInfo.setLifecycleOwner(lifecycleOwner);
    }

    /** Variable id 8 is the view model. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 8 is accepted; any other id returns false and leaves the state untouched.
        if (variableId != 8) {
            return false;
        }
        setViewModel((DetailsViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(DetailsViewModel detailsViewModel) {
        this.viewModel = detailsViewModel;
        synchronized (this) {
            // Bit 8 makes executeBindings re-read the live value and hand the model to both
            // included bindings.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    private ActivityDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 4 and 5 hold the included bindings, and slot 3 is a loader view that is bound only
        // when present.
        super(bindingComponent, view, (DetailHeaderBinding) bindings[4], (DetailInfoBinding) bindings[5], (Toolbar) bindings[8], (ImageView) bindings[9], bindings[3] != null ? LayoutLoaderBinding.bind((View) bindings[3]) : null, (ScrollView) bindings[6], (TextView) bindings[2], (ConstraintLayout) bindings[7]);
        ViewDataBinding viewDataBinding = this.detailsHeader;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        ViewDataBinding viewDataBinding2 = this.detailsInfo;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.assetIdText.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    private boolean onChangeDetailsInfo(DetailInfoBinding detailInfoBinding, int fieldId) {
        // Only fieldId 0 sets bit 1, and bit 1 is in neither mask used by executeBindings; it only
        // makes hasPendingBindings report true.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFeedType(MutableLiveValue<String> mutableLiveValue, int fieldId) {
        // Bit 2 falls in mask 26, so this triggers a new read of the asset-id value and a text
        // update.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailsHeader(DetailHeaderBinding detailHeaderBinding, int fieldId) {
        // Bit 4, like bit 1, only affects hasPendingBindings, because neither executeBindings mask
        // includes it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
}
