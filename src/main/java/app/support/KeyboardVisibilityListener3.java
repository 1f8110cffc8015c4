/*
 * Detects soft-keyboard visibility on each global layout pass and adjusts a RecordedPublicChat to
 * match. Each pass measures how much of the root view lies below the visible display frame and
 * compares it with a keyboard height threshold. Going above the threshold locks scrolling and
 * moves the projected margin from the guideline to the message list's end padding; dropping back
 * reverses this. When the activity's lifecycle reports DESTROYED, the listener unregisters itself.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.common.ext.ViewExtKt;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

import kotlin.Result;

public final class KeyboardVisibilityListener3 implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity activity;
    public final Function0 heightProvider;
    public int lastHeight;
    public boolean keyboardShown;
    public final View contentView;
    public final RecordedPublicChat chat;

    public KeyboardVisibilityListener3(
            FragmentActivity activity,
            Function0 heightProvider,
            RecordedPublicChat chat) {
        super();
        this.activity = activity;
        this.heightProvider = heightProvider;
        this.chat = chat;
        // The listener registers itself in the constructor, so the activity's content view must
        // already exist.
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (activity instanceof LifecycleOwner &&
                ((LifecycleOwner) activity).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // The removal is wrapped so that a failure is captured in a Result instead of escaping
            // the layout callback; that Result is then discarded.
            try {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Result.constructor_impl(UnitValue.instance);
            } catch (Throwable th) {
                Result.constructor_impl(ResultKt.createFailure(th));
            }
            return;
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Obscured height at the bottom; e.g. a root height of 2000 and a visible bottom of 1200
        // give 800.
        int i = contentView.getRootView().getHeight() - rect.bottom;
        // An unchanged height returns early, so repeated layout passes do not redo the chat
        // changes.
        if (lastHeight == i) {
            return;
        }
        KeyboardHeightInfo heightInfo = (KeyboardHeightInfo) heightProvider.invoke();
        int softKeyboardHeight = heightInfo != null ? heightInfo.getHeight() : 0;
        // A missing or non-positive provided height falls back to the activity's default keyboard
        // height; e.g. 800 against a threshold of 600 counts as shown.
        if (i > (softKeyboardHeight <= 0 ? EventTracker.getDefaultKeyboardHeight(activity) : softKeyboardHeight)) {
            // keyboard probably just became visible
            chat.isScrollLocked = true;
            chat.binding.guideLeft.setGuidelineEnd(0);
            RecyclerView messageList = chat.binding.messageList;
            ViewExtKt.setEndPadding(chat.getProjectedMargin(), messageList);
            keyboardShown = true;
        } else if (keyboardShown) {
            // keyboard probably just became hidden
            chat.isScrollLocked = false;
            chat.binding.guideLeft.setGuidelineEnd(chat.getProjectedMargin());
            RecyclerView messageList = chat.binding.messageList;
            ViewExtKt.setEndPadding(0, messageList);
            keyboardShown = false;
        }
        lastHeight = i;
    }
}
