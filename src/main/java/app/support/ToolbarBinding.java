package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.telvazo.android.R;

public final class ToolbarBinding extends ToolbarDefaultBinding {
    /**
     * Maps view ids to slots in the array filled by mapBindings. Slot 0 holds the root Toolbar.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    public boolean j(int i, int i2, Object obj) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_back, 1);
        sparseIntArray.put(R.id.toolbar_title, 2);
        sparseIntArray.put(R.id.toolbar_branding, 3);
        sparseIntArray.put(R.id.languagePicker, 4);
        sparseIntArray.put(R.id.iv_close, 5);
        sparseIntArray.put(R.id.notifications, 6);
    }

    public ToolbarBinding(View view, DataBindingComponent bindingComponent) {
        // 7 is the slot count: the root plus the six ids mapped above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[5], (ImageView) objArr[4], (Toolbar) objArr[0], (ImageView) objArr[1], (TextView) objArr[2]);
        this.dirtyFlags = -1L;
        this.toolbar.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        g();
    }

    @Override
    public void g() {
        synchronized (this) {
            // Any non-zero value makes e() report pending work until b() resets it to 0.
            this.dirtyFlags = 1L;
        }
        l();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            boolean z = false;
            if (this.dirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    @Override
    public void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
