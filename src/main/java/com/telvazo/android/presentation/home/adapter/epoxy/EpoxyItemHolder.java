/*
 * Gives a view holder a root item view and a lazy, cached lookup for its child views.
 * attachItemView stores the root view. bindView wraps a view id in a LazyViewDelegate, whose
 * initializer runs on the first getValue; the result is then cached in the delegate's value field,
 * which until then holds a shared sentinel.
 */
package com.telvazo.android.presentation.home.adapter.epoxy;

import app.support.BlockLambda;
import app.support.Intrinsics;
import app.support.KProperty;
import app.support.ViewHolderBase;

import android.view.View;

public abstract class EpoxyItemHolder extends ViewHolderBase {

    public View itemView;

    public final void attachItemView(View itemView) {
        // A null view throws here, so the field is never set to null through this method.
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.itemView = itemView;
    }

    public static final class LazyViewDelegate<V> {

        public Object value;

        public final BlockLambda<EpoxyItemHolder, KProperty<?>, V> initializer;

        public LazyViewDelegate(BlockLambda<? super EpoxyItemHolder, ? super KProperty<?>, ? extends V> blockLambda) {
            this.initializer = (BlockLambda<EpoxyItemHolder, KProperty<?>, V>) (BlockLambda) blockLambda;
            // A sentinel is used instead of null, so an initializer that returns null still runs
            // only once: null differs from the sentinel and is cached.
            this.value = Uninitialized.UNINITIALIZED;
        }

        // Runs the initializer on first access and caches its result.
        public final Object getValue(Object thisRef, KProperty kProperty) {
            // thisRef is cast before the null checks, so an argument that is not a holder fails
            // with ClassCastException.
            EpoxyItemHolder epoxyItemHolder = (EpoxyItemHolder) thisRef;
            Intrinsics.checkNotNullParameter(epoxyItemHolder, "thisRef");
            Intrinsics.checkNotNullParameter(kProperty, "property");
            if (Intrinsics.areEqual(this.value, Uninitialized.UNINITIALIZED)) {
                this.value = this.initializer.invoke(epoxyItemHolder, kProperty);
            }
            return this.value;
        }

        // Sentinel marking a value that has not been computed yet.
        public static final class Uninitialized {

            public static final Uninitialized UNINITIALIZED = new Uninitialized();
        }
    }

    /**
     * Each call gives a separate delegate; the view id goes to the initializer, which runs on that
     * delegate's first getValue.
     */
    public static LazyViewDelegate bindView(int viewId) {
        return new LazyViewDelegate<>(new KotlinEpoxyPlayerHolder$bind$1(viewId));
    }
}
