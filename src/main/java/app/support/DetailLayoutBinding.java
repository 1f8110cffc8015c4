/*
 * Data binding for a details screen: it shows an asset id in nameText and, depending on whether a
 * rental exists, toggles actionText and moves itemList. Setting the view model or calling
 * invalidateAll marks dirty bits and requests a rebind. executeBindings later takes and clears
 * those bits under a lock, observes the view model's two LiveData values, and updates only the
 * views whose inputs changed. Changes in either LiveData arrive through onFieldChange, which sets
 * that value's bit so the next pass refreshes only its views.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.android.R;
import com.telvazo.android.data.models.details.Rental;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;
import com.telvazo.common.views.SmoothProgressBar;
import com.plumillonforge.android.chipview.ChipView;

public final class DetailLayoutBinding extends DetailBinding {
  /**
   * Maps each view id to its slot in the 12-entry array filled by mapBindings; slots 0 to 3, read
   * by position in the constructor, have no id entry here.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  static {
    SparseIntArray views = new SparseIntArray();
    VIEWS_WITH_IDS = views;
    views.put(R.id.cl_details, 4);
    views.put(R.id.chipView, 5);
    views.put(R.id.btnPlay, 6);
    views.put(R.id.pb_play_text, 7);
    views.put(R.id.playProgressContainer, 8);
    views.put(R.id.progressLine, 9);
    views.put(R.id.tvProgressTxt, 10);
    views.put(R.id.iv_avod_banner, 11);
  }

  /**
   * Bits: 0x1 means the asset id LiveData changed, 0x2 the rental LiveData changed, 0x4 the view
   * model was replaced and 0x8 a full invalidation. 0x10 and 0x20 record which rental branch a
   * pass took.
   */
  public long dirtyFlags;

  public DetailLayoutBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEWS_WITH_IDS));
  }

  private DetailLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[6], (ChipView) bindings[5],
            (AppCompatImageView) bindings[11], (RecyclerView) bindings[3], (ProgressBar) bindings[7],
            (RelativeLayout) bindings[8], (SmoothProgressBar) bindings[9], (NestedScrollView) bindings[0],
            (TextView) bindings[1], (TextView) bindings[10], (AppCompatTextView) bindings[2]);
    // invalidateAll() below overwrites this with 0x8.
    dirtyFlags = -1L;
    itemList.setTag(null);
    scrollContainer.setTag(null);
    nameText.setTag(null);
    actionText.setTag(null);
    // Stores this binding on the root under the data-binding tag id, so it can be retrieved from
    // the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    // The bits are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits and causes another pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    DetailsViewModel viewModel = this.mViewModel;

    String name = null;
    boolean condition = false;
    int visibility = 0;
    // 0xd (0x1, 0x4 or 0x8) drives the name text and 0xe (0x2, 0x4 or 0x8) drives the rental
    // views. For example, a rental change alone (0x2) skips the name block, while setViewModel
    // (0x4) runs both blocks.
    if ((0xfL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0xdL) != 0L) {
        MutableLiveValue<String> assetIdLiveData1 = null;
        if (viewModel != null) {
          assetIdLiveData1 = viewModel.assetIdLiveData;
        }

        // Ties local field 0 to this LiveData, so its changes come back through onFieldChange with
        // localFieldId 0.
        updateLiveDataRegistration(0, assetIdLiveData1);
        if (assetIdLiveData1 != null) {
          name = assetIdLiveData1.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0L) {
        MutableLiveValue<Rental> rentalLiveData1 = null;
        if (viewModel != null) {
          rentalLiveData1 = viewModel.rentalLiveData;
        }

        updateLiveDataRegistration(1, rentalLiveData1);
        Rental rental;
        if (rentalLiveData1 != null) {
          rental = rentalLiveData1.getValue();
        } else {
          rental = null;
        }

        // A missing view model, a missing LiveData or a null value all count as no rental.
        if (rental == null) {
          condition = true;
        }
        if ((dirtyFlags & 0xeL) != 0L) {
          if (condition) {
            dirtyFlags |= 32L;
          }
          else {
            dirtyFlags |= 16L;
          }
        }
        if (condition) {
          // actionText is hidden when there is no rental.
          visibility = View.GONE;
        }
        else {
          visibility = View.VISIBLE;
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0L) {
      // Without a rental the list sits below the AVOD banner, otherwise below the TVOD disclaimer.
      View view = itemList;
      ViewParent parent = view.getParent();
      ConstraintLayout layout;
      // The constraint changes only when itemList's direct parent is a ConstraintLayout; otherwise
      // this step is skipped, but actionText visibility is still applied.
      if (parent instanceof ConstraintLayout) {
        layout = (ConstraintLayout) parent;
      } else {
        layout = null;
      }
      if (layout != null) {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // Cloning copies the layout's current constraints, so applyTo changes only itemList's top
        // edge. 3 and 4 are ConstraintSet's TOP and BOTTOM sides.
        constraintSet.clone(layout);
        LogHub.log("condition: " + condition + ", parentIdIfTrue:2131364147, parentIdIfFalse:2131366674");
        if (condition) {
          constraintSet.connect(view.getId(), 3, R.id.iv_avod_banner, 4);
        } else {
          constraintSet.connect(view.getId(), 3, R.id.tv_tvod_disclaimer, 4);
        }
        constraintSet.applyTo(layout);
      }
      actionText.setVisibility(visibility);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      // name is null when the view model or its LiveData is missing.
      TextViewUtils.setTextIfChanged(nameText, name);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the branch bits.
      if (dirtyFlags != 0L) { return true; }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, replacing pending bits with 0x8, which matches both masks so
      // the next pass refreshes every view.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the asset id LiveData and field 1 the rental LiveData; any other field id returns
    // false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      boolean changed = false;
      // Only fieldId 0 marks the binding dirty; the return value tells the caller whether a rebind
      // is needed.
      if (fieldId == 0) {
        synchronized (this) {
          dirtyFlags |= 0x2L;
          changed = true;
        }
      }
      return changed;
    }
    boolean changed = false;
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  /** Variable id 7 is the view model, the one variable this layout binds. */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (variableId != 7) {
      return false;
    }
    // A variable of any other type throws ClassCastException here.
    setViewModel((DetailsViewModel) variable);
    return true;
  }

  @Override
  public final void setViewModel(DetailsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x4 falls inside both masks, so the next pass re-reads and re-observes both LiveData
      // values from the new view model.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
}
