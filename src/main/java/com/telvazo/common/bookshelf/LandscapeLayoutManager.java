/*
 * Extends LinearLayoutManager for landscape RecyclerView layouts, with layout-param factories that
 * end in an exception and final overrides that pass scrolling and child layout straight to the
 * parent class.
 */
package com.telvazo.common.bookshelf;

import app.support.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于在横屏模式下布局RecyclerView的自定义布局管理器。
 */
public class LandscapeLayoutManager extends LinearLayoutManager {
    
    // 以下三个方法调用父类后总是抛出 NullPointerException。
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        Intrinsics.checkNotNullExpressionValue(super.generateDefaultLayoutParams(), "super.generateDefaultLayoutParams()");
        throw null;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        Intrinsics.checkNotNullExpressionValue(super.generateLayoutParams(c, attrs), "super.generateLayoutParams(c, attrs)");
        throw null;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        Intrinsics.checkNotNullExpressionValue(super.generateLayoutParams(lp), "super.generateLayoutParams(lp)");
        throw null;
    }

    /**
     * Final with plain delegation, so horizontal scrolling and child layout behave exactly as in
     * LinearLayoutManager and subclasses cannot change them.
     */
    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * Protected, so only subclasses or same-package code can create it; the parent receives a null
     * context.
     */
    protected LandscapeLayoutManager() {
        super(null);
    }
}
