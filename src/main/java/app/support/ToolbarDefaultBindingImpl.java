/*
 * Data binding for the default toolbar layout. The static id map tells mapBindings which slot of
 * the view array each child goes into, and the private constructor passes the needed slots to the
 * superclass. There are no variables or observable fields, so dirtyFlags only records whether a
 * rebind is pending. All reads and writes of it are synchronized on this.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.telvazo.android.R;

public final class ToolbarDefaultBindingImpl extends ToolbarDefaultBinding {
    /**
     * Maps view ids to slots in the array filled by mapBindings. Slot 0 holds the root Toolbar.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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

    public ToolbarDefaultBindingImpl(View view, DataBindingComponent bindingComponent) {
        // 7 is the slot count: the root plus the six ids mapped above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private ToolbarDefaultBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 5 is iv_close, 4 is languagePicker, 0 is the root Toolbar, 1 is toolbar_back and 2
        // is toolbar_title. Each is cast to its superclass field's type, so a view of another type
        // in the layout throws ClassCastException here.
        super(bindingComponent, view, (ImageView) objArr[5], (ImageView) objArr[4], (Toolbar) objArr[0], (ImageView) objArr[1], (TextView) objArr[2]);
        // -1 marks everything dirty at once. invalidateAll just after sets the flag to 1 and
        // schedules the first rebind.
        this.dirtyFlags = -1L;
        // The root Toolbar's plain tag is cleared. The keyed dataBinding tag then links the root
        // view to this binding so it can be found from the view.
        this.toolbar.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, as hasPendingBindings and executeBindings do, so an invalidate from any
        // thread and a rebind see one consistent flag.
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings() report pending work until executeBindings() resets it to 0.
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for later and does not run it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = false;
            if (this.dirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, executing only resets the flag, which ends the pending state.
            this.dirtyFlags = 0L;
        }
    }
}
