/*
 * Runs the block only when the device API level is at least api: supports(23, ...) runs on API 23
 * and above.
 */
package com.telvazo.android.auth.common.extension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.support.Intrinsics;
import android.os.Build;

public final class UiUtilsKt {
    public static final void supports(int api, Function0<Unit> code) {
        Intrinsics.checkNotNullParameter(code, "code");

        if (Build.VERSION.SDK_INT >= api) {
            code.invoke();
        }

    }
}
