package com.telvazo.android.presentation.video.cast.controller;

import support.CallTracker;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

public class GoPlayCastPlayerController_LifecycleAdapter implements GeneratedAdapter {
    public final GoPlayCastPlayerController controller;

    public GoPlayCastPlayerController_LifecycleAdapter(GoPlayCastPlayerController receiver) {
        this.controller = receiver;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean HandleMethodCalled, CallTracker logger) {
        boolean hasLatestEvent = (logger != null);
        if (HandleMethodCalled) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLatestEvent || logger.approveCall("onLifecycleComponentResume")) {
                controller.onLifecycleComponentResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLatestEvent || logger.approveCall("onLifecycleComponentPause")) {
                controller.onLifecycleComponentPause();
            }
        }
    }
}
