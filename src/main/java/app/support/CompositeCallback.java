/*
 * Implements three unrelated callback interfaces over one pair of untyped fields, owner and
 * argument, whose meaning depends on the callback in use. For tab setup they hold a tab list and a
 * dialog view. For player events they hold a video view and a video. For completion they hold a
 * future and an error handler. Each method casts both fields to the types it expects, so an
 * instance built for one interface fails with a ClassCastException when called through another.
 */
package app.support;

import android.content.Context;
import android.view.View;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.telvazo.android.data.models.home.TabObject;
import com.telvazo.live.legacy.features.livestream.giftlist.views.GiftListAsphaltDialogView;

import java.util.List;

/**
 * Two-argument adapter for several callback interfaces.
 */
public final class CompositeCallback implements EventListener,
		TabLayoutMediator.TabConfigurationStrategy, AsyncFuture.CompletionCallback {
	public final Object owner;
	public final Object argument;

	public CompositeCallback(Object obj, Object arg) {
		this.owner = obj;
		this.argument = arg;
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int position) {
		List list = (List<TabObject>) owner;
		View dialogView = (GiftListAsphaltDialogView) argument;
		Intrinsics.checkNotNullParameter(dialogView, "this$0");
		Intrinsics.checkNotNullParameter(tab, "tab");
		// A null list gives a null tab object, which leaves the tab with null text and a null tag;
		// a non-null list needs position within its bounds.
		TabObject tabObject = list != null ? (TabObject) list.get(position) : null;
		String str = null;
		if (tabObject != null) {
			Context context = dialogView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "context");
			// The saved language picks the title: "en" takes the English title, and any other code
			// takes the id title.
			str = Intrinsics.areEqual(LocaleHelper.getSavedLanguage(context), "en") ? tabObject.getTitles().getEn() : tabObject.getTitles().getId();
		}
		tab.setText(str);
		tab.setTag(tabObject != null ? tabObject.getQuery() : null);
	}

	@Override
	public void processEvent(Event event) {
		Video video = (Video) argument;
		BaseVideoView.k((BaseVideoView) owner, video, event);
	}

	@Override
	public void onComplete(Exception ex, Object result, AsyncFuture.CompletionState completionState) {
		AsyncFuture future = (AsyncFuture<Object>) owner;
		ExceptionCallback handler = (ExceptionCallback) argument;
		if (ex == null) {
			// On success the result and completion state pass straight through with a null
			// exception.
			future.setResult(null, result, completionState);
			return;
		}
		AsyncFuture onErrorFuture;
		// On failure the handler is called. If it throws, that exception completes the future
		// instead of chaining.
		try {
			handler.onError(ex);
			onErrorFuture = new AsyncFuture<>(null);
		} catch (Exception exception) {
			future.setResult(exception, null, completionState);
			return;
		}
		// The future is chained from a new AsyncFuture built with null only when the handler
		// returns normally.
		future.chainFrom(onErrorFuture, completionState);
	}
}
