/*
 * Handles a back-key press on an in-app message view. It plays the message's exit animation when
 * one is set, detaches the view from its parent and reports the dismissal for the same payload. It
 * returns true only when it consumed the press.
 */
package app.support;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class BackKeyListener implements View.OnKeyListener {
	public final InAppViewEngine host;

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        InAppViewEngine engine = this.host;
        try {
            // Only the down event of the back key (ACTION_DOWN, KEYCODE_BACK) is handled, so the
            // matching up event falls through to false.
            if (keyEvent.getAction() == 0 && keyCode == 4) {
                engine.sdkInstance.logger.log(5, null, new MessageSupplier2(1));
                InAppAnimation elementsStyle = ((ContainerStyle) engine.payload.primaryContainer.style).animation;
                // An exit animation id of -1 is skipped, and the view is then removed without
                // animating.
                if (!(elementsStyle == null || elementsStyle.exitAnimation == -1)) {
                    Animation push = AnimationUtils.loadAnimation(engine.context, elementsStyle.exitAnimation);
                    push.setFillAfter(true);
                    view.setAnimation(push);
                }
                ((ViewGroup) view.getParent()).removeView(view);
                Intrinsics.checkNotNullParameter(engine.sdkInstance, "sdkInstance");
                Intrinsics.checkNotNullParameter(engine.payload, "payload");
                // Dismissal is reported after the view is removed; any exception on this path is
                // logged and the press is not consumed.
                InAppInstanceProvider.getController(engine.sdkInstance).dismissHandler.onDismiss(engine.payload);
                return true;
            }
        } catch (Exception e) {
            engine.sdkInstance.logger.log(1, e, new LogMessageSupplier2(2));
        }
        return false;
    }

	public BackKeyListener(InAppViewEngine host) {
		this.host = host;
	}
}
