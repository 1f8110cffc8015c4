/*
 * Data binding for a video card. It maps the layout's views into the CardBinding fields, and
 * executeBindings copies text from two variables into them: state (a ContainerItem) and handler
 * (an AssetItem). mDirtyFlags records what needs rebinding: bit 1 for state, bit 2 for handler and
 * bit 4 for everything. setVariable sets a bit and requests a rebind, and executeBindings takes
 * and clears the flags under the lock before reading the variables.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.main.container.md.Md;
import com.telvazo.common.views.ReadMoreTextView;

public final class VideoViewBinding extends CardBinding {
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 4 are not listed here; the
     * constructor reads them as the root layout and the four text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set; the constructor then replaces it with 4 through invalidateAll.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cv_video_view_container, 5);
        sViewsWithIds.put(R.id.vc, 6);
        sViewsWithIds.put(R.id.videoViewContainer, 7);
        sViewsWithIds.put(R.id.lv_loader, 8);
        sViewsWithIds.put(R.id.progress_watched, 9);
        sViewsWithIds.put(R.id.thumbnailView, 10);
        sViewsWithIds.put(R.id.llReplay, 11);
    }

    public VideoViewBinding(View root2, DataBindingComponent bindingComponent) {
        // 12 is the size of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 12, null, sViewsWithIds));
    }

    private VideoViewBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, (Button) bindings[3], (ImageView) bindings[11], (LottieAnimationView) bindings[8], (ProgressBar) bindings[9], (PosterWithBadgeView) bindings[10], (ReadMoreTextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[7]);
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.readMoreView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view under the data binding tag.
        root2.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a full first bind.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        boolean z;
        String str;
        String str2;
        String str3;
        String str4;
        int i = 0;
        long j;
        // The flags are read and cleared together, so changes made during this pass schedule
        // another one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ContainerItem containerItem = this.state;
        AssetItem assetItem = this.handler;
        // Mask 5 is the state bit (1) or the everything bit (4).
        if ((j & 5) != 0) {
            Container container = null;
            if (containerItem != null) {
                container = containerItem.container;
            }
            Md md = null;
            if (container != null) {
                md = container.getMd();
            }
            if (md != null) {
                str = md.getMetadataDescription();
            } else {
                str = null;
            }
            // The title shows only for a non-empty description. For example, a null or ""
            // description gives length 0, so i becomes 8 (View.GONE).
            if ((str != null ? str.length() : 0) > 0) {
                z = true;
            } else {
                z = false;
            }
            if ((j & 5) != 0) {
                if (z) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            if (!z) {
                i = 8;
            }
        } else {
            str = null;
        }
        // Mask 6 is the handler bit (2) or the everything bit (4). A null handler leaves all three
        // strings null, and null is then passed to the three views.
        if ((j & 6) == 0 || assetItem == null) {
            str2 = null;
            str4 = null;
            str3 = null;
        } else {
            String description = assetItem.getDescription();
            String title = assetItem.getTitle();
            str3 = assetItem.asset.getSeeMore();
            str2 = description;
            str4 = title;
        }
        if ((j & 6) != 0) {
            TextViewUtils.setTextIfChanged(this.actionButton, str3);
            TextViewUtils.setTextIfChanged(this.readMoreView, str2);
            TextViewUtils.setTextIfChanged(this.subtitleView, str4);
        }
        if ((j & 5) != 0) {
            // The title view gets the state's metadata description, while the subtitle view gets
            // the handler's title.
            TextViewUtils.setTextIfChanged(this.titleView, str);
            this.titleView.setVisibility(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any flag bit is set, that is, while a bind is still owed.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags, rather than ORing them, with bit 4, which both masks 5 and 6
            // include.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable id 5 is state and 3 is handler. Any other id returns false, telling the caller
        // the variable was not taken.
        if (5 == i) {
            this.state = (ContainerItem) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else if (3 != i) {
            return false;
        } else {
            this.handler = (AssetItem) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }
}
