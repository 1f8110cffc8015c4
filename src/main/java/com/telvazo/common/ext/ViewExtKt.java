/*
 * View helpers: a shared Rebound spring system and config for press feedback, debounced or
 * dispatched click setup, padding setters that change one side, and window-insets handling that
 * hands a listener the padding captured at registration.
 */
package com.telvazo.common.ext;

import kotlin.jvm.functions.Function0;
import app.support.ClickDispatcher5;
import app.support.DebouncedClickListener;
import app.support.InsetsPaddingListener;
import app.support.InsetsRequestingAttachListener;
import app.support.Intrinsics;
import app.support.PaddingRect;
import app.support.TriFunction;
import app.support.UnitValue;

import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * Extension property and functions for View and its subclasses
 */
public final class ViewExtKt {

    public static final SpringSystem springSystem = SpringSystem.create();

    /**
     * Tension 200 and friction 6 in Origami units, for springs built with this config.
     */
    public static final SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(200.0d, 6.0d);

    public static final void addSingleCLickListenerWithRebound(AppCompatImageView $this$addSingleClickListenerWithRebound, Function0 block) {
        ViewExtKt$addSingleCLickListenerWithRebound$1 listener = new ViewExtKt$addSingleCLickListenerWithRebound$1($this$addSingleClickListenerWithRebound, block);
        $this$addSingleClickListenerWithRebound.setOnClickListener(new DebouncedClickListener(listener));
    }

    public static final void addWindowInsetsListener(View $this$addWindowInsetsListener, final TriFunction<? super View, ? super WindowInsets, ? super PaddingRect, UnitValue> f) {
        Intrinsics.checkNotNullParameter(f, "f");
        // Padding is recorded before the listener is installed, so each insets pass gets these
        // starting values rather than padding set by earlier passes.
        final PaddingRect initialPadding = new PaddingRect($this$addWindowInsetsListener.getPaddingLeft(), $this$addWindowInsetsListener.getPaddingTop(), $this$addWindowInsetsListener.getPaddingRight(), $this$addWindowInsetsListener.getPaddingBottom());
        $this$addWindowInsetsListener.setOnApplyWindowInsetsListener(new InsetsPaddingListener(f, initialPadding));
        View view = $this$addWindowInsetsListener;
        // Insets are dispatched only through a window, so a detached view gets an attach-state
        // listener instead of an immediate request.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new InsetsRequestingAttachListener());
        }
    }

    /**
     * Keeps left, top and right unchanged; the new bottom value comes first in the parameter list.
     */
    public static final void setBottomPadding(int bottom, View $this$setBottomPadding) {
        $this$setBottomPadding.setPadding($this$setBottomPadding.getPaddingLeft(), $this$setBottomPadding.getPaddingTop(), $this$setBottomPadding.getPaddingRight(), bottom);
    }

    /**
     * Writes the right padding directly, so in a right-to-left layout it still sets the physical
     * right side, not the end.
     */
    public static final void setEndPadding(int end, RecyclerView $this$setEndPadding) {
        $this$setEndPadding.setPadding($this$setEndPadding.getPaddingLeft(), $this$setEndPadding.getPaddingTop(), end, $this$setEndPadding.getPaddingBottom());
    }

    /**
     * A null view is skipped silently: no listener is set and no exception is thrown.
     */
    public static final void addSingleClickListener(View $this$addSingleClickListener, Function0<UnitValue> function0) {
        if ($this$addSingleClickListener != null) {
            $this$addSingleClickListener.setOnClickListener(new ClickDispatcher5(3, $this$addSingleClickListener, function0));
        }
    }

}
