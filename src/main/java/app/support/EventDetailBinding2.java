/*
 * Data binding for an event detail screen: it reads the view model's stream data LiveData and
 * shows or hides the about, leaderboard and merchandising sections and sets their texts. setModel,
 * invalidateAll and LiveData changes each set a bit in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the lock and applies the values. The
 * LiveData is registered as local field 0, so its changes return through onFieldChange.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.common.views.ReadMoreTextView;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel;

public final class EventDetailBinding2 extends EventDetailBindingBase {
  
  /**
   * Maps layout ids of views with no binding expression to slots in the bindings array; slot 8 is
   * filled but never passed to the base class.
   */
  public static final SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_center_horizontal, 8);
    sViewsWithIds.put(R.id.about_join_divider, 9);
    sViewsWithIds.put(R.id.event_details_join_info_container, 10);
  }
  
  /**
   * Bit 1 marks a stream data change, bit 2 a new model and bit 4 a full invalidation; the initial
   * -1 lasts until the constructor's invalidateAll sets 4.
   */
  public long mDirtyFlags = -1L;
  
  public EventDetailBinding2(final View root, final DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  
  // The views are mapped once and then handed to the base binding from the resulting array
  private EventDetailBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root,
        (View) bindings[9],
        (ReadMoreTextView) bindings[2],
        (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[6],
        (AppCompatTextView) bindings[5],
        (AppCompatTextView) bindings[3],
        (FrameLayout) bindings[10],
        (RecyclerView) bindings[7],
        (RecyclerView) bindings[4]);
    // Tags placed on bound views in the layout are only needed while mapping and are cleared once
    // the views are found.
    this.aboutText.setTag(null);
    this.aboutHeader.setTag(null);
    this.leaderboardSubtitleText.setTag(null);
    this.leaderboardTitleText.setTag(null);
    this.merchandisingTitleText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.leaderboardSection.setTag(null);
    this.merchandisingSection.setTag(null);
    // Tagging the root with this binding lets the binding be looked up from the view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // The first rebind then applies every value, even before a model is set.
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any remaining bit, the initial -1 included, means a rebind is pending.
      if (mDirtyFlags != 0) {
        return true;
      }
      
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Only variable id 20 is accepted, as the model; any other id returns false so the caller
      // sees it was not handled.
      if (variableId == 20) {
          setModel((EventDetailViewModel) variable);
          return true;
      }
      return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelStreamData((LiveData) object, fieldId);
      
      default:
        return false;
    }
    
  }
  
  private boolean onChangeViewModelStreamData(LiveData LiveData, int fieldId) {
    // Only a change to the LiveData's own value (field id 0) marks the data dirty; other field ids
    // are ignored.
    if (fieldId == 0) {
      synchronized (this) {
        
        mDirtyFlags |= 1L;
      }
      return true;
    } else {
      return false;
    }
  }
  
  @Override
  public final void setModel(final EventDetailViewModel model) {
    
    this.viewModel = model;
    synchronized (this) {
      
      mDirtyFlags |= 2L;
    }
    
    notifyPropertyChanged(20);
    
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      // Reading and clearing the flags under the lock means a change that arrives during binding
      // sets a fresh bit and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    
    String about = null;
    
    FullStreamData streamData = null;
    EventDetailViewModel model = this.viewModel;
    
    MutableLiveData<FullStreamData> streamDataLiveData = null;
    
    boolean enableLeaderboardV2 = false;
    
    boolean aboutVisible = false;
    String leaderboardTitle = null;
    
    boolean enableMerchandising = false;
    String merchandisingTitle = null;
    
    String leaderboardSubtitle = null;
    
    boolean join1 = false;
    if ((dirtyFlags & 7) != 0) {
      
      if (model != null) {
        
        streamDataLiveData = model.getStreamData();
      }
      
      // Registering under local field 0 ties this LiveData to onFieldChange case 0; the call runs
      // even when the LiveData is null.
      updateLiveDataRegistration(0, streamDataLiveData);
      
      if (streamDataLiveData != null) {
        
        streamData = streamDataLiveData.getValue();
      }
      
      if (streamData != null) {
        enableLeaderboardV2 = streamData.hasExclusiveFeatures();
        leaderboardTitle = streamData.getFeaturesTitle();
        merchandisingTitle = streamData.getShopTitle();
        about = streamData.getDescription();
        enableMerchandising = streamData.hasMerchandises();
        leaderboardSubtitle = streamData.getFeaturesDescription();
      }
      
      // About stays visible unless its text is the empty string: null text keeps aboutVisible
      // true, while "" hides both about views.
      if (about != null) {
        
        join1 = about.isEmpty();
      }
      
      aboutVisible = !join1;
    }
    // The mask 7 covers all three dirty bits, so any change rewrites every view.
    if ((dirtyFlags & 7) != 0) {
      
      ViewBindingUtils.setVisible(this.aboutText, aboutVisible);
      TextViewUtils.setTextIfChanged(this.aboutText, about);
      ViewBindingUtils.setVisible(this.aboutHeader, aboutVisible);
      ViewBindingUtils.setVisible(this.leaderboardSubtitleText, enableLeaderboardV2);
      TextViewUtils.setTextIfChanged(this.leaderboardSubtitleText, leaderboardSubtitle);
      ViewBindingUtils.setVisible(this.leaderboardTitleText, enableLeaderboardV2);
      TextViewUtils.setTextIfChanged(this.leaderboardTitleText, leaderboardTitle);
      ViewBindingUtils.setVisible(this.merchandisingTitleText, enableMerchandising);
      TextViewUtils.setTextIfChanged(this.merchandisingTitleText, merchandisingTitle);
      ViewBindingUtils.setVisible(this.leaderboardSection, enableLeaderboardV2);
      ViewBindingUtils.setVisible(this.merchandisingSection, enableMerchandising);
    }
    
  }
}
