/*
 * Drives a press animation from a Rebound spring: each update shrinks the view by up to 5 percent,
 * reverses the spring near its peak, and runs the action once it has nearly settled back.
 */
package com.telvazo.common.ext;

import kotlin.jvm.functions.Function0;
import app.support.Intrinsics;
import app.support.UnitValue;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * 处理 View 的缩放动画效果。
 */
public final class ScaleSpringListener extends SimpleSpringListener {
    // View 对象
    public final View view;
    // 点击时的回调函数
    public final Function0<UnitValue> action;
    // 是否已经缩小
    public boolean shrunk;

    public ScaleSpringListener(View view, Function0<UnitValue> function0) {
        this.view = view;
        this.action = function0;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        Intrinsics.checkNotNullParameter(spring, "spring");
        // Value 0 gives scale 1.0, value 1 gives 0.95, and 0.5 gives 0.975.
        float scale = 1.0f - (((float) spring.getCurrentValue()) * 0.05f);
        View v = this.view;
        if (v != null) {
            v.setScaleX(scale);
        }
        View v2 = this.view;
        if (v2 != null) {
            v2.setScaleY(scale);
        }
        if (spring.getCurrentValue() > 0.9d) {
            spring.setEndValue(0.0d);
            this.shrunk = true;
        }
        // shrunk makes the action fire once per shrink-and-return cycle, not on every update below
        // 0.1.
        if (this.shrunk && spring.getCurrentValue() < 0.1d) {
            this.shrunk = false;
            this.action.invoke();
        }
    }
}
