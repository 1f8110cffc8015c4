/*
 * Keeps the event details views in step with seven observed value slots through one bit mask.
 * onFieldChange ORs in the bit for the changed slot, invalidateAll sets bit 8, and executeBindings
 * copies and clears the mask under the object lock before writing the views of each dirty group.
 * Every group mask joins one slot bit with bits 7 and 8, so a full invalidation rewrites all
 * groups. The constructor maps 40 view slots, passes 19 to the parent binding, keeps five in its
 * own fields and ends by invalidating, so the first pass writes every group. The writes shown set
 * null text or a null image, plus visibility flags.
 */
package app.support;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;


import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvazo.common.views.ReadMoreTextView;
import com.telvazo.live.legacy.R;

/**
 * Binds the event details layout. Observed fields set bits 0-6 of dirtyFlags, and executeBindings() pushes only
 * the dirty groups into the views.
 */
public final class EventDetailsBinding extends ReadMoreLayoutBinding {

	/**
	 * Maps view ids to slots in the bindings array for views that are looked up but not bound.
	 * Every slot here must stay below 40, the array size passed to ViewDataBinding.mapBindings.
	 */
	public static final SparseIntArray viewIdToIndex;
	
	static {
		// Only slots 21 to 39 are found by id here; the constructor also reads slots 0 to 20 from
		// the same mapped array, with slot 0 being the root CoordinatorLayout.
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.event_details_appbar, 21);
		viewIdToIndex.put(R.id.event_details_collapsing_toolbar, 22);
		viewIdToIndex.put(R.id.event_details_toolbar, 23);
		viewIdToIndex.put(R.id.event_details_page_close_btn, 24);
		viewIdToIndex.put(R.id.event_details_page_share_btn_toolbar, 25);
		viewIdToIndex.put(R.id.guide_center_horizontal, 26);
		viewIdToIndex.put(R.id.btn_schedule_action, 27);
		viewIdToIndex.put(R.id.vw_div_timer_top, 28);
		viewIdToIndex.put(R.id.vw_div_timer_bottom, 29);
		viewIdToIndex.put(R.id.lay_timer_live_now, 30);
		viewIdToIndex.put(R.id.tv_timer_live_now_icon, 31);
		viewIdToIndex.put(R.id.tv_timer_live_now_text, 32);
		viewIdToIndex.put(R.id.event_details_waiting, 33);
		viewIdToIndex.put(R.id.tv_time_div_day_hour, 34);
		viewIdToIndex.put(R.id.tv_time_div_hour_minute, 35);
		viewIdToIndex.put(R.id.tv_time_div_minute_second, 36);
		viewIdToIndex.put(R.id.event_details_join_info_container, 37);
		viewIdToIndex.put(R.id.event_details_retrieval_progress_layout, 38);
		viewIdToIndex.put(R.id.progress_continue, 39);
	}
	// views
	public final AppCompatTextView countLabel;
	/**
	 * Taken from slot 11 and rewritten when mask 392 (bit 3, 7 or 8) is dirty.
	 */
	public final AppCompatTextView footerLabel;
	/**
	 * Taken from slot 12 and rewritten when mask 385 (bit 0, 7 or 8) is dirty.
	 */
	public final AppCompatTextView tvWaitingDays;
	/**
	 * Taken from slot 13 and rewritten when mask 400 (bit 4, 7 or 8) is dirty.
	 */
	public final AppCompatTextView tvWaitingHours;
	/**
	 * Taken from slot 5 and rewritten when mask 448 (bit 6, 7 or 8) is dirty.
	 */
	public final AppCompatTextView tvLiveNowLabel;
	// bits 0-6 mark changed observed fields, bit 8 requests a full rebind
	public long dirtyFlags;

	/**
	 * Collects 40 view slots from the inflated tree, using viewIdToIndex for the views found by
	 * id, and hands the array to the private constructor.
	 */
	public EventDetailsBinding(View view, DataBindingComponent component) {
		this(component, view, ViewDataBinding.mapBindings(component, view, 40, null, viewIdToIndex));
	}

	private EventDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Passes 19 views to the parent in its parameter order. Slots 37 and 38 are the join-info
		// and retrieval-progress FrameLayouts, and slots 28 and 29 are the timer divider views,
		// all found by id.
		super(component, root, (AppCompatImageView) bindings[1], (ReadMoreTextView) bindings[15], (AppCompatTextView) bindings[14],
				(AppCompatTextView) bindings[19], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[16],
				(FrameLayout) bindings[37], (FrameLayout) bindings[38], (AppCompatTextView) bindings[3],
				(RecyclerView) bindings[20], (RecyclerView) bindings[17], (AppCompatTextView) bindings[2],
				(AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7],
				(AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (View) bindings[29], (View) bindings[28]);
		// -1 marks every bit dirty while the constructor runs; invalidateAll() then replaces it with 256.
		this.dirtyFlags = -1L;
		// The remaining id-found slots are cast to their view types, so a layout that puts another
		// view type in one of them fails here with ClassCastException.
		AppCompatImageButton scheduleActionButton = (AppCompatImageButton) bindings[27];
		AppBarLayout appBar = (AppBarLayout) bindings[21];
		CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[22];
		AppCompatImageButton closeButton = (AppCompatImageButton) bindings[24];
		AppCompatImageButton shareButton = (AppCompatImageButton) bindings[25];
		Toolbar toolbar = (Toolbar) bindings[23];
		ConstraintLayout waitingLayout = (ConstraintLayout) bindings[33];
		Guideline centerGuideline = (Guideline) bindings[26];
		ConstraintLayout liveNowLayout = (ConstraintLayout) bindings[30];
		LottieAnimationView progressAnimation = (LottieAnimationView) bindings[39];
		AppCompatTextView dayHourDivider = (AppCompatTextView) bindings[34];
		AppCompatTextView hourMinuteDivider = (AppCompatTextView) bindings[35];
		AppCompatTextView minuteSecondDivider = (AppCompatTextView) bindings[36];
		AppCompatImageView liveNowIcon = (AppCompatImageView) bindings[31];
		AppCompatTextView liveNowText = (AppCompatTextView) bindings[32];
		// Clears the tag of each view that executeBindings writes, both the parent's fields and
		// the root at slot 0, once mapBindings has collected them.
		this.contentImage.setTag(null);
		this.contentText.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.infoText.setTag(null);
		this.metaText.setTag(null);
		this.sectionTitle.setTag(null);
		((CoordinatorLayout) bindings[0]).setTag(null);
		// countLabel comes from slot 10 and is rewritten when mask 416 (bit 5, 7 or 8) is dirty.
		this.countLabel = (AppCompatTextView) bindings[10];
		this.countLabel.setTag(null);
		this.footerLabel = (AppCompatTextView) bindings[11];
		this.footerLabel.setTag(null);
		this.tvWaitingDays = (AppCompatTextView) bindings[12];
		this.tvWaitingDays.setTag(null);
		this.tvWaitingHours = (AppCompatTextView) bindings[13];
		this.tvWaitingHours.setTag(null);
		this.tvLiveNowLabel = (AppCompatTextView) bindings[5];
		this.tvLiveNowLabel.setTag(null);
		this.primaryList.setTag(null);
		this.secondaryList.setTag(null);
		this.labelText.setTag(null);
		this.valueText.setTag(null);
		this.noteText.setTag(null);
		this.captionText.setTag(null);
		this.statusText.setTag(null);
		this.footerText.setTag(null);
		// Stores this binding on the root under the library's dataBinding id, so it can be looked
		// up later from the root view.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Replaces the all-ones mask with 256 and requests the first rebind, so each group is
		// written once before any field change arrives.
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		// The mask is copied and zeroed inside the lock, so a field change during the view writes
		// below sets a fresh bit for the next pass and is not lost.
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		boolean titleVisible;
		boolean descriptionVisible;
		boolean detailsVisible;

		// 511 covers bits 0 to 8. When none of them is set, the three flags stay false and no
		// group block below runs, because every group mask is a subset of 511.
		if ((dirtyFlags & 511) != 0) {
			// 385 is 256 + 128 + 1. The masks below add 2, 4, 8, 16, 32 and 64 in the same way, so
			// each slot is passed null again when its own bit or bit 7 or 8 is dirty.
			if ((dirtyFlags & 385) != 0) {
				this.updateLiveDataRegistration(0, null);
			}
			// Starts true and is cleared only on the branch where mask 388 is clean.
			titleVisible = true;
			if ((dirtyFlags & 386) != 0) {
				this.updateLiveDataRegistration(1, null);
			}
			// With 256 from invalidateAll, 256 & 388 is 256, so all three flags are true. A lone
			// bit 1 change (2) gives 0 and all three flags false, but the 388 block that reads
			// them is skipped in that case too.
			if ((dirtyFlags & 388) != 0) {
				this.updateLiveDataRegistration(2, null);
				descriptionVisible = true;
				detailsVisible = true;
			} else {
				descriptionVisible = false;
				detailsVisible = false;
				titleVisible = false;
			}
			if ((dirtyFlags & 392) != 0) {
				this.updateLiveDataRegistration(3, null);
			}
			if ((dirtyFlags & 400) != 0) {
				this.updateLiveDataRegistration(4, null);
			}
			if ((dirtyFlags & 416) != 0) {
				this.updateLiveDataRegistration(5, null);
			}
			if ((dirtyFlags & 448) != 0) {
				this.updateLiveDataRegistration(6, null);
			}
		} else {
			// The flags are assigned only so they are definitely set; no block below runs on this
			// path.
			descriptionVisible = false;
			detailsVisible = false;
			titleVisible = false;
		}
		// Bit 6 group: loads a null image into contentImage and clears the two texts tied to slot
		// 6.
		if ((dirtyFlags & 448) != 0) {
			ImageBindingUtil.loadImage(null, this.contentImage);
			TextViewUtils.setTextIfChanged(this.tvLiveNowLabel, null);
			TextViewUtils.setTextIfChanged(this.valueText, null);
		}
		// Bit 2 group. It tests the same mask that set the flags above, so the visibility it
		// applies is always from this pass.
		if ((dirtyFlags & 388) != 0) {
			ViewBindingUtils.setVisible(this.contentText, descriptionVisible);
			TextViewUtils.setTextIfChanged(this.contentText, null);
			ViewBindingUtils.setVisible(this.titleText, descriptionVisible);
			ViewBindingUtils.setVisible(this.subtitleText, detailsVisible);
			TextViewUtils.setTextIfChanged(this.subtitleText, null);
			ViewBindingUtils.setVisible(this.infoText, detailsVisible);
			TextViewUtils.setTextIfChanged(this.infoText, null);
			ViewBindingUtils.setVisible(this.metaText, titleVisible);
			TextViewUtils.setTextIfChanged(this.metaText, null);
			ViewBindingUtils.setVisible(this.primaryList, detailsVisible);
			ViewBindingUtils.setVisible(this.secondaryList, titleVisible);
		}
		// Bit 1 group: clears the section title and the label text.
		if ((dirtyFlags & 386) != 0) {
			TextViewUtils.setTextIfChanged(this.sectionTitle, null);
			TextViewUtils.setTextIfChanged(this.labelText, null);
		}
		// Bit 5 group: clears countLabel and noteText, and passes false to setInvisible for
		// noteText.
		if ((dirtyFlags & 416) != 0) {
			TextViewUtils.setTextIfChanged(this.countLabel, null);
			ViewBindingUtils.setInvisible(this.noteText, false);
			TextViewUtils.setTextIfChanged(this.noteText, null);
		}
		// Bit 3 group: clears footerLabel and captionText, and passes false to setInvisible for
		// captionText.
		if ((dirtyFlags & 392) != 0) {
			TextViewUtils.setTextIfChanged(this.footerLabel, null);
			ViewBindingUtils.setInvisible(this.captionText, false);
			TextViewUtils.setTextIfChanged(this.captionText, null);
		}
		// Bit 0 group: clears tvWaitingDays and statusText, and passes false to setInvisible for
		// statusText.
		if ((dirtyFlags & 385) != 0) {
			TextViewUtils.setTextIfChanged(this.tvWaitingDays, null);
			ViewBindingUtils.setInvisible(this.statusText, false);
			TextViewUtils.setTextIfChanged(this.statusText, null);
		}
		// Bit 4 group: clears tvWaitingHours and footerText, and passes false to setInvisible for
		// footerText.
		if ((dirtyFlags & 400) != 0) {
			TextViewUtils.setTextIfChanged(this.tvWaitingHours, null);
			ViewBindingUtils.setInvisible(this.footerText, false);
			TextViewUtils.setTextIfChanged(this.footerText, null);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		// Reads the mask under the same lock the writers use. Any set bit counts as pending,
		// including the 256 that invalidateAll leaves until the next executeBindings.
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Sets only bit 8, which is in every group mask, so the next executeBindings() rewrites all groups.
			this.dirtyFlags = 256;
		}
		// Called outside the lock; the base class schedules executeBindings, which then finds bit
		// 8 set.
		requestRebind();
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		// The layout declares no variable.
		return false;
	}

	/**
	 * Slot index i maps to bit 1 << i, so a change in slot 3 sets 8 and later dirties mask 392. A
	 * change is recorded only when reported with id 0, and the result is true whenever a bit was
	 * ORed in.
	 */
	@Override
	protected final boolean onFieldChange(int index, Object object, int liveDataModel) {
		boolean bindingEffectiveType = true;
		switch (index) {
			case 0:
				// Slots 0, 1, 3, 4 and 5 are cast to MutableLiveValue and slots 2 and 6 to
				// LiveData; a value of another type throws ClassCastException before the mask is
				// touched.
				MutableLiveValue changedValue = (MutableLiveValue) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						// The OR keeps bits from other slots that executeBindings has not yet
						// consumed.
						this.dirtyFlags = this.dirtyFlags | 1;
					}
				} else {
					// Any other id leaves the mask unchanged and returns false.
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			case 1:
				changedValue = (MutableLiveValue) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						this.dirtyFlags = this.dirtyFlags | 2;
					}
				} else {
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			case 2:
				LiveData changedData = (LiveData) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						this.dirtyFlags = this.dirtyFlags | 4;
					}
				} else {
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			case 3:
				changedValue = (MutableLiveValue) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						this.dirtyFlags = this.dirtyFlags | 8;
					}
				} else {
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			case 4:
				changedValue = (MutableLiveValue) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						this.dirtyFlags = this.dirtyFlags | 16;
					}
				} else {
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			case 5:
				changedValue = (MutableLiveValue) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						this.dirtyFlags = this.dirtyFlags | 32;
					}
				} else {
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			case 6:
				changedData = (LiveData) object;
				if (liveDataModel == 0) {
					synchronized (this) {
						this.dirtyFlags = this.dirtyFlags | 64;
					}
				} else {
					bindingEffectiveType = false;
				}

				return bindingEffectiveType;
			// Indices above 6 have no slot in this layout and are ignored.
			default:
				return false;
		}
	}
}
