package com.telvazo.android.auth.common.extension;

import app.support.fx1;
import app.support.lq4;
import app.support.w91;

import android.os.Build;

public final class UiUtilsKt {
    /**
     * Runs code only when the device API level is at least api; otherwise nothing happens.
     */
    public static final void supports(int api, w91<lq4> code) {
        fx1.f(code, "code");

        if (Build.VERSION.SDK_INT >= api) {
            code.invoke();
        }

    }
}
