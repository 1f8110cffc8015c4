/*
 * Observes state for the details fragment, with the reaction chosen by a mode number given at
 * construction. Mode 0 reads a Boolean loading flag and toggles which of two shimmer placeholders
 * is visible. Any other mode reads an asset item. A null asset makes it start observing rental
 * data. A present asset makes it launch the TVOD rental disclaimer step in a coroutine on the
 * fragment's lifecycle scope.
 */
package com.telvazo.android.presentation.detail.fragment;

import app.support.AppDispatchers;
import app.support.AssetItem;
import app.support.DetailsBinding;
import app.support.DetailsObserver3;
import app.support.NullChecks;
import androidx.lifecycle.Observer;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;

public final class DetailStateObserver implements Observer {
    /**
     * 0 selects the loading-flag branch. Every other value selects the asset branch.
     */
    public final int mode;
    public final GoPlayDetailsFragment2 fragment;

    public DetailStateObserver(GoPlayDetailsFragment2 goPlayDetailsFragment2, int i) {
        this.mode = i;
        this.fragment = goPlayDetailsFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                GoPlayDetailsFragment2 fragment = this.fragment;
                Boolean it = (Boolean) obj;
                int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
                NullChecks.checkParameter(fragment, "this$0");
                // While loading, show the season shimmer instead of the shimmer parent
                if (NullChecks.areEqual(it, Boolean.TRUE)) {
                    // The binding is read again before each visibility change and must be
                    // non-null, which requires the fragment's view to exist while this observer
                    // runs.
                    DetailsBinding detailsBinding = fragment.binding;
                    NullChecks.checkNotNull(detailsBinding);
                    detailsBinding.shimmerParent.setVisibility(View.GONE);
                    DetailsBinding detailsBinding2 = fragment.binding;
                    NullChecks.checkNotNull(detailsBinding2);
                    detailsBinding2.seasonShimmer.root.setVisibility(View.VISIBLE);
                } else {
                    // This is the reverse state: the shimmer parent is shown and the season
                    // shimmer is hidden.
                    DetailsBinding detailsBinding3 = fragment.binding;
                    NullChecks.checkNotNull(detailsBinding3);
                    detailsBinding3.shimmerParent.setVisibility(View.VISIBLE);
                    DetailsBinding detailsBinding4 = fragment.binding;
                    NullChecks.checkNotNull(detailsBinding4);
                    detailsBinding4.seasonShimmer.root.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                GoPlayDetailsFragment2 fragment = this.fragment;
                AssetItem assetItem = (AssetItem) obj;
                int i2 = GoPlayDetailsFragment2.DEFAULT_INDEX;
                NullChecks.checkParameter(fragment, "this$0");
                // With no asset, fall back to observing the rental info, bound to the view lifecycle
                // rather than the fragment.
                if (assetItem == null) {
                    // Each null emission registers one more DetailsObserver3 (mode 1) on the
                    // rental LiveData. Repeated nulls therefore add observers until the view
                    // lifecycle ends.
                    fragment.getViewModel().rentalLiveData.observe(fragment.getViewLifecycleOwner(), new DetailsObserver3(fragment, 1));
                } else {
                    // The coroutine runs in the fragment's own lifecycle scope, not the view's, on
                    // the AppDispatchers.io context. The lambda passes the fragment and the asset
                    // to showTvodDisclaimerRentalDetails.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), AppDispatchers.io, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (scope, continuation) -> ShowTvodDisclaimerRentalDetailsKt.showTvodDisclaimerRentalDetails(fragment, assetItem, scope, continuation));
                }
                return;
            }
        }
    }
}
