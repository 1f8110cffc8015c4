/*
 * Data binding for the event detail layout. It maps the inflated views into slots, observes the
 * view model's countdown, title and timer LiveData, and writes their values into text views and an
 * image. Observer callbacks and setters only set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and refreshes only the views whose flags
 * are set. The two included bindings are invalidated, given the lifecycle owner and executed along
 * with this one, so their pending state counts as this binding's own.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.home.details.EventDetailViewModel;
import com.telvazo.live.legacy.features.livestream.customview.VirtualGiftWidget;

import java.text.DateFormat;
import java.util.Date;

public final class EventDetailFragmentBinding extends EventDetailBinding {
  /**
   * Describes the two included layouts. The one inside the view at slot 1 is stored at slot 16,
   * and the one inside slot 11 is stored at slot 15. 42 is the total number of slots that
   * mapBindings fills.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id rather than by binding tag, each mapped to a slot from 17 to 41. The private
   * constructor casts those slots into the base class fields.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(42);
    sIncludes.setIncludes(1, new String[] {"fragment_event_details_description"}, new int[] {16}, new int[] {R.layout.fragment_event_details_description});
    sIncludes.setIncludes(11, new String[] {"chip_streamer_profile"}, new int[] {15}, new int[] {R.layout.chip_streamer_profile});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.event_details_top_layout, 17);
    sViewsWithIds.put(R.id.event_details_page_close_btn, 18);
    sViewsWithIds.put(R.id.event_details_page_share_btn_toolbar, 19);
    sViewsWithIds.put(R.id.lbl_timer_show_starts_in, 20);
    sViewsWithIds.put(R.id.lay_timer_live_now, 21);
    sViewsWithIds.put(R.id.tv_timer_live_now_text, 22);
    sViewsWithIds.put(R.id.event_details_waiting, 23);
    sViewsWithIds.put(R.id.tv_time_div_day_hour, 24);
    sViewsWithIds.put(R.id.tv_time_div_hour_minute, 25);
    sViewsWithIds.put(R.id.tv_time_div_minute_second, 26);
    sViewsWithIds.put(R.id.event_time_barrier, 27);
    sViewsWithIds.put(R.id.btn_add_reminder, 28);
    sViewsWithIds.put(R.id.waiting_room_leaderboard_btn, 29);
    sViewsWithIds.put(R.id.lay_viewer, 30);
    sViewsWithIds.put(R.id.chat_user_count, 31);
    sViewsWithIds.put(R.id.chat_user_image, 32);
    sViewsWithIds.put(R.id.btn_display_event_description, 33);
    sViewsWithIds.put(R.id.go_to_description, 34);
    sViewsWithIds.put(R.id.tv_display_description_text, 35);
    sViewsWithIds.put(R.id.go_back_to_chat, 36);
    sViewsWithIds.put(R.id.description_back_img, 37);
    sViewsWithIds.put(R.id.top_chat_divider, 38);
    sViewsWithIds.put(R.id.chat_background, 39);
    sViewsWithIds.put(R.id.event_details_retrieval_progress_layout, 40);
    sViewsWithIds.put(R.id.progress_continue, 41);
  }
  // views
  public final AppCompatTextView mboundView10;
  /**
   * These four text views come from slots 7 to 10 and receive the name of each countdown unit:
   * slot 7 day, 8 hour, 9 minute, 10 second.
   */
  public final AppCompatTextView mboundView7;
  public final AppCompatTextView mboundView8;
  public final AppCompatTextView mboundView9;

  /**
   * One bit per entry in the flag mapping at the end of the class. The starting value of -1 is
   * replaced by 0x200 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  /**
   * Entry point for an inflated root. mapBindings walks the hierarchy once and fills a 42-slot
   * array from binding tags, sIncludes and sViewsWithIds, and the private constructor then unpacks
   * that array.
   */
  public EventDetailFragmentBinding(View root,
      DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
  }
  /**
   * The slot order in the super call must match the base class's parameter order. A slot in the
   * wrong position is cast to the wrong view type or ends up in the wrong field.
   */
  private EventDetailFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (com.google.android.material.button.MaterialButton)bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[33]
        , (android.view.View)bindings[39]
        , (android.widget.TextView)bindings[31]
        , (app.support.ImageTextBinding) bindings[15]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout)bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView)bindings[2]
        , (app.support.EventDetailBindingBase) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageButton)bindings[18]
        , (androidx.appcompat.widget.AppCompatImageButton)bindings[19]
        , (android.widget.FrameLayout)bindings[40]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[36]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[34]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout)bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[12]
        , (android.view.View)bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView)bindings[22]
        , (VirtualGiftWidget) bindings[29]
        );
    // Registers the included binding as contained by this one, so its rebind requests go through
    // this binding.
    setContainedBinding(this.includedHeader);
    // Clearing each tag removes the binding marker that mapBindings read, which frees the view's
    // tag for other uses.
    this.coordinator.setTag(null);
    this.coverImage.setTag(null);
    setContainedBinding(this.includedSection);
    this.priceLayout.setTag(null);
    this.mboundView10 = (AppCompatTextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView7 = (AppCompatTextView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (AppCompatTextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (AppCompatTextView) bindings[9];
    this.mboundView9.setTag(null);
    this.tagLayout.setTag(null);
    this.dateText.setTag(null);
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    this.venueLabel.setTag(null);
    this.timeLabel.setTag(null);
    this.priceLabel.setTag(null);
    this.capacityLabel.setTag(null);
    // Tags the root so this binding can be recovered from the view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Schedules the first full bind; no view shows model data until executeBindings runs.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Assigning instead of OR-ing is enough here. 0x200 is part of every mask executeBindings
    // tests, so every view refreshes whatever the other bits were.
    synchronized(this) {
        mDirtyFlags = 0x200L;
    }
    // The included bindings keep their own flags, so each must be invalidated separately.
    includedHeader.invalidateAll();
    includedSection.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passed on to both included bindings so their LiveData observers follow the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    includedHeader.setLifecycleOwner(lifecycleOwner);
    includedSection.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true if this binding or either included binding still has changes not yet applied.
    // The lock is held only while reading the flags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includedHeader.hasPendingBindings()) {
        return true;
    }
    if (includedSection.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(EventDetailViewModel ViewModel) {
    // Bit 0x100 makes executeBindings re-read every LiveData from the new model, re-register
    // observers on it and pass the model to includedSection. notifyPropertyChanged(20) tells
    // listeners on this binding that the variable changed.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // The view model is the layout's only variable; 20 is the id setViewModel notifies.
    if (variableId == 20) {
      setViewModel((EventDetailViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 0 minute, 2
    // title, 4 hour, 5 second, 6 day, 7 timer data. Each handler sets the bit with the same
    // number. Returning true makes the framework request a rebind, while an unknown id returns
    // false and triggers nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMinuteRemain((MutableLiveData<TimeRemaining>) object, fieldId);
      case 1 :
        return onChangeIncludedDescription((app.support.EventDetailBindingBase) object, fieldId);
      case 2 :
        return onChangeViewModelTitle((MutableLiveData) object, fieldId);
      case 3 :
        return onChangeIncludedHeader((app.support.ImageTextBinding) object, fieldId);
      case 4 :
        return onChangeViewModelHourRemain((MutableLiveData<TimeRemaining>) object, fieldId);
      case 5 :
        return onChangeViewModelSecondRemain((MutableLiveData<TimeRemaining>) object, fieldId);
      case 6 :
        return onChangeViewModelDayRemain((MutableLiveData<TimeRemaining>) object, fieldId);
      case 7 :
        return onChangeViewModelSaveErrorLiveData((LiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change to the whole LiveData value, marks the flag; other field ids are
   * ignored. The handlers below follow the same pattern, each with its own bit.
   */
  private boolean onChangeViewModelMinuteRemain(MutableLiveData<TimeRemaining> ViewModelMinuteRemain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedDescription(app.support.EventDetailBindingBase IncludedDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedHeader(app.support.ImageTextBinding IncludedHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHourRemain(MutableLiveData<TimeRemaining> ViewModelHourRemain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSecondRemain(MutableLiveData<TimeRemaining> ViewModelSecondRemain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDayRemain(MutableLiveData<TimeRemaining> ViewModelDayRemain, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSaveErrorLiveData(LiveData ViewModelSaveErrorLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // Copying and zeroing the flags under the lock means a change that arrives while views are
    // being updated sets fresh bits. That change is applied on the next pass instead of being
    // lost.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once, so the whole pass works against a single model reference.
    EventDetailViewModel viewModel = this.viewModel;
    // Defaults used when the model, a LiveData or its value is null: text views get null and
    // visibility flags get false.
    String dateText = null;
    String saveErrorPreviewImage = null;
    String viewModelMinuteRemainGetValueName = null;
    String viewModelTitleGetValue = null;
    boolean viewModelSecondRemainGetValueActive = false;
    boolean viewModelDayRemainGetValueActive = false;
    String timeText = null;
    String viewModelDayRemainGetValueName = null;
    String viewModelSecondRemainGetValueName = null;
    boolean viewModelMinuteRemainGetValueActive = false;
    String viewModelMinuteRemainGetValueFormatTime = null;
    boolean viewModelHourRemainGetValueActive = false;
    String viewModelHourRemainGetValueName = null;
    String viewModelDayRemainGetValueFormatTime = null;
    String viewModelSecondRemainGetValueFormatTime = null;
    String viewModelHourRemainGetValueFormatTime = null;

    // 0x3f5 covers every bit except 1 and 3, the included bindings, whose changes need no data
    // reads here.
    if ((dirtyFlags & 0x3f5L) != 0) {
        // Each section runs when its own bit, the model bit 0x100 or the invalidate bit 0x200 is
        // set. For example, a minute change sets 0x1: 0x1 & 0x301 is non-zero, while 0x304, 0x310,
        // 0x320, 0x340 and 0x380 all give zero, so only the minute views are refreshed.
        if ((dirtyFlags & 0x301L) != 0) {
            // read viewModel.minuteRemain
            MutableLiveData<TimeRemaining> viewModelMinuteRemain = null;
            if (viewModel != null) {
                viewModelMinuteRemain = viewModel.getMinuteRemain();
            }
            // Re-registering on every read moves the observer onto the current model's LiveData. A
            // null LiveData drops the registration for id 0.
            updateLiveDataRegistration(0, viewModelMinuteRemain);
            TimeRemaining viewModelMinuteRemainGetValue = null;
            if (viewModelMinuteRemain != null) {
                viewModelMinuteRemainGetValue = viewModelMinuteRemain.getValue();
            }
            if (viewModelMinuteRemainGetValue != null) {
                viewModelMinuteRemainGetValueFormatTime = viewModelMinuteRemainGetValue.formatTime();
                viewModelMinuteRemainGetValueName = viewModelMinuteRemainGetValue.name;
                viewModelMinuteRemainGetValueActive = viewModelMinuteRemainGetValue.active;
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // read viewModel.title
            MutableLiveData<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            updateLiveDataRegistration(2, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // read viewModel.hourRemain
            MutableLiveData<TimeRemaining> viewModelHourRemain = null;
            if (viewModel != null) {
                viewModelHourRemain = viewModel.getHourRemain();
            }
            updateLiveDataRegistration(4, viewModelHourRemain);
            TimeRemaining viewModelHourRemainGetValue = null;
            if (viewModelHourRemain != null) {
                viewModelHourRemainGetValue = viewModelHourRemain.getValue();
            }
            if (viewModelHourRemainGetValue != null) {
                viewModelHourRemainGetValueFormatTime = viewModelHourRemainGetValue.formatTime();
                viewModelHourRemainGetValueActive = viewModelHourRemainGetValue.active;
                viewModelHourRemainGetValueName = viewModelHourRemainGetValue.name;
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // read viewModel.secondRemain
            MutableLiveData<TimeRemaining> viewModelSecondRemain = null;
            if (viewModel != null) {
                viewModelSecondRemain = viewModel.getSecondRemain();
            }
            updateLiveDataRegistration(5, viewModelSecondRemain);
            TimeRemaining viewModelSecondRemainGetValue = null;
            if (viewModelSecondRemain != null) {
                viewModelSecondRemainGetValue = viewModelSecondRemain.getValue();
            }
            if (viewModelSecondRemainGetValue != null) {
                viewModelSecondRemainGetValueName = viewModelSecondRemainGetValue.name;
                viewModelSecondRemainGetValueActive = viewModelSecondRemainGetValue.active;
                viewModelSecondRemainGetValueFormatTime = viewModelSecondRemainGetValue.formatTime();
            }
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // read viewModel.dayRemain
            MutableLiveData<TimeRemaining> viewModelDayRemain = null;
            if (viewModel != null) {
                viewModelDayRemain = viewModel.getDayRemain();
            }
            updateLiveDataRegistration(6, viewModelDayRemain);
            TimeRemaining viewModelDayRemainGetValue = null;
            if (viewModelDayRemain != null) {
                viewModelDayRemainGetValue = viewModelDayRemain.getValue();
            }
            if (viewModelDayRemainGetValue != null) {
                viewModelDayRemainGetValueFormatTime = viewModelDayRemainGetValue.formatTime();
                viewModelDayRemainGetValueName = viewModelDayRemainGetValue.name;
                viewModelDayRemainGetValueActive = viewModelDayRemainGetValue.active;
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // read viewModel.timerData (the event time and its preview image)
            MutableLiveData<TimerData> viewModelSaveErrorLiveData = null;
            if (viewModel != null) {
                viewModelSaveErrorLiveData = viewModel.getTimerData();
            }
            updateLiveDataRegistration(7, viewModelSaveErrorLiveData);
            TimerData saveError = null;
            if (viewModelSaveErrorLiveData != null) {
                saveError = viewModelSaveErrorLiveData.getValue();
            }
            if (saveError != null) {
                // viewModel cannot be null here, since saveError can only have come from its
                // LiveData.
                DateFormat timeFormat = viewModel.getTimeFormat();
                // the event time is given in seconds
                long millisPerSecond = 1000;
                // millisPerSecond is a long, so the product is computed in long arithmetic. For
                // example, a time of 90 becomes a Date 90000 ms after the epoch.
                timeText = timeFormat.format(new Date(saveError.time * millisPerSecond));
                saveErrorPreviewImage = saveError.previewImage;
                // The same instant is formatted twice, once with the time format and once with the
                // date format. Below, the date string goes to titleLabel and the time string to
                // subtitleLabel.
                dateText = viewModel.getDateFormat().format(new Date(saveError.time * millisPerSecond));
            }
        }
    }
    // View updates happen only after all reads and use the same masks. This block runs on a
    // timer-data change, a new model or invalidateAll.
    if ((dirtyFlags & 0x380L) != 0) {
        ImageBindingUtil.loadImage(saveErrorPreviewImage, this.coverImage);
        TextViewUtils.setTextIfChanged(this.titleLabel, dateText);
        TextViewUtils.setTextIfChanged(this.subtitleLabel, timeText);
    }
    // includedSection receives the model only when the model itself changes or everything is
    // invalidated, not when a LiveData value changes.
    if ((dirtyFlags & 0x300L) != 0) {
        this.includedSection.setModel(viewModel);
    }
    // For each countdown unit, the name goes to its mboundView and the formatted time goes to a
    // label whose visibility follows active. Seconds go to capacityLabel, days to venueLabel,
    // hours to timeLabel and minutes to priceLabel.
    if ((dirtyFlags & 0x320L) != 0) {
        TextViewUtils.setTextIfChanged(this.mboundView10, viewModelSecondRemainGetValueName);
        ViewBindingUtils.setVisible(this.capacityLabel, viewModelSecondRemainGetValueActive);
        TextViewUtils.setTextIfChanged(this.capacityLabel, viewModelSecondRemainGetValueFormatTime);
    }
    if ((dirtyFlags & 0x340L) != 0) {
        TextViewUtils.setTextIfChanged(this.mboundView7, viewModelDayRemainGetValueName);
        ViewBindingUtils.setVisible(this.venueLabel, viewModelDayRemainGetValueActive);
        TextViewUtils.setTextIfChanged(this.venueLabel, viewModelDayRemainGetValueFormatTime);
    }
    if ((dirtyFlags & 0x310L) != 0) {
        TextViewUtils.setTextIfChanged(this.mboundView8, viewModelHourRemainGetValueName);
        ViewBindingUtils.setVisible(this.timeLabel, viewModelHourRemainGetValueActive);
        TextViewUtils.setTextIfChanged(this.timeLabel, viewModelHourRemainGetValueFormatTime);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        TextViewUtils.setTextIfChanged(this.mboundView9, viewModelMinuteRemainGetValueName);
        ViewBindingUtils.setVisible(this.priceLabel, viewModelMinuteRemainGetValueActive);
        TextViewUtils.setTextIfChanged(this.priceLabel, viewModelMinuteRemainGetValueFormatTime);
    }
    // The title LiveData's value is written into the view held in the dateText field.
    if ((dirtyFlags & 0x304L) != 0) {
        TextViewUtils.setTextIfChanged(this.dateText, viewModelTitleGetValue);
    }
    // Runs the pending bindings of both included layouts on every pass, including passes triggered
    // only by their own changes.
    executeBindingsOn(this.includedHeader);
    executeBindingsOn(this.includedSection);
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.minuteRemain
      flag 1 (0x2L): includedDescription
      flag 2 (0x4L): viewModel.title
      flag 3 (0x8L): includedHeader
      flag 4 (0x10L): viewModel.hourRemain
      flag 5 (0x20L): viewModel.secondRemain
      flag 6 (0x40L): viewModel.dayRemain
      flag 7 (0x80L): viewModel.timerData
      flag 8 (0x100L): viewModel
      flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
