/*
 * Touch listener for RecordedMessageActionsFragment. It first offers the event to the root view's
 * TouchDelegate. Otherwise it consumes the touch only while the keyboard is shown and
 * FragmentExtKt.isPortraitOrNotAdded returns false. The fragment's binding must already exist, or
 * the listener throws.
 */
package app.support;

import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class RecordedMessageTouchListener implements View.OnTouchListener {
    public RecordedMessageTouchListener(RecordedMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean consumed = true;
        RecordedMessageActionsFragment this$0 = this.fragment;
        int i = RecordedMessageActionsFragment.INITIAL_INDEX;
        Checks.checkNotNullParameter(this$0, "this$0");
        RecordedMessageActionsBinding recordedMessageActionsBinding = this$0.binding;
        // A touch before the binding exists throws through Checks.throwUninitialized.
        if (recordedMessageActionsBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        TouchDelegate touchDelegate = recordedMessageActionsBinding.root.getTouchDelegate();
        if (touchDelegate != null) {
            RecordedMessageActionsBinding recordedMessageActionsBinding2 = this$0.binding;
            if (recordedMessageActionsBinding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            // If the delegate handles the touch, the event is consumed and the keyboard rule below
            // is skipped.
            if (recordedMessageActionsBinding2.root.getTouchDelegate().onTouchEvent(event)) {
                return consumed;
            }
        }
        // With the keyboard shown and isPortraitOrNotAdded false, the result is true and the touch
        // is consumed. If either condition fails, the result is false and the touch passes on.
        if (!this$0.isKeyboardShown || FragmentExtKt.isPortraitOrNotAdded(this$0)) {
            consumed = false;
        }
        return consumed;
    }

    public final RecordedMessageActionsFragment fragment;
}
