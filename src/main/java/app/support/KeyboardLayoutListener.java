/*
 * Detects the soft keyboard from global layout passes of the activity's content view and
 * repositions the live stream public chat. The constructor registers the listener at once. On the
 * first pass after the activity is destroyed, the listener removes itself instead. Otherwise, work
 * happens only when the hidden bottom height changes. keyboardShown records which layout was last
 * applied, so the closed layout is applied once.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.common.ext.ViewExtKt;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

import kotlin.Result;

/**
 * Moves the public chat guideline and list when the soft keyboard opens or closes.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final Function0<WindowInsetsCompat> insetsProvider;
	public final Activity activity;
	public final LiveStreamPublicChat chat;
	public final View contentView;
	/**
	 * Starts at 0, so a first pass with nothing hidden changes nothing.
	 */
	public int lastHeight;
	public boolean keyboardShown;


	public KeyboardLayoutListener(FragmentActivity act, Function0<WindowInsetsCompat> insetsProvider, LiveStreamPublicChat chat) {
		this.activity = act;
		this.insetsProvider = insetsProvider;
		this.chat = chat;
		View findViewById = act.findViewById(android.R.id.content);
		this.contentView = findViewById;
		findViewById.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public final void onGlobalLayout() {
		if (this.activity instanceof LifecycleOwner &&
			((LifecycleOwner) this.activity).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
			try {
				this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			} catch (Throwable e) {
			}

		} else {
			Rect r = new Rect();
			this.contentView.getWindowVisibleDisplayFrame(r);
			// Window height hidden at the bottom: root height 2000 with visible bottom 1200 gives
			// 800.
			int contentViewLength = this.contentView.getRootView().getHeight() - r.bottom;
			if (this.lastHeight != contentViewLength) {
				WindowInsetsCompat insets = this.insetsProvider.invoke();
				int bottomPadding = 0;
				if (insets != null) {
					bottomPadding = insets.getStableInsetBottom();
				}

				RecyclerView rvChatList;
				// Falls back to a default threshold when no inset is known
				if (contentViewLength > (bottomPadding <= 0 ? EventTracker.getKeyboardThreshold(this.activity) : bottomPadding)) {
					this.chat.setAutoScrollEnabled(true);
					this.chat.binding.guidelineStart.setGuidelineEnd(0);
					rvChatList = this.chat.binding.itemList;
					Intrinsics.checkNotNullExpressionValue(rvChatList, "binding.rvChatList");
					ViewExtKt.setEndPadding((FragmentExtKt.isPortraitOrNotAdded(this.chat)) ?
						this.chat.requireContext().getResources()
							.getDimensionPixelSize(R.dimen.portrait_free_like_projected_margin)
						: 0, rvChatList);
					this.keyboardShown = true;
				} else if (this.keyboardShown) {
					this.chat.setAutoScrollEnabled(false);
					this.chat.binding.guidelineStart.setGuidelineEnd(FragmentExtKt.isPortraitOrNotAdded(this.chat) ?
						this.chat.requireContext().getResources()
							.getDimensionPixelSize(R.dimen.portrait_free_like_projected_margin)
						: 0);
					rvChatList = this.chat.binding.itemList;
					Intrinsics.checkNotNullExpressionValue(rvChatList, "binding.rvChatList");
					ViewExtKt.setEndPadding(0, rvChatList);
					this.keyboardShown = false;
				}

				// Recorded on every change, including one that stays below the threshold.
				this.lastHeight = contentViewLength;
			}
		}
	}
}
