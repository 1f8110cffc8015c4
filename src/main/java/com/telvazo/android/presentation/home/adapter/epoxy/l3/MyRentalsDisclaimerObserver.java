/*
 * Observer that, for each DownloadInfoModel it receives, launches a coroutine in the given owner's
 * lifecycle scope to show disclaimer content on a MyRentalsItemEpoxyView. The owner, the view
 * model and the view are captured at construction and passed to the coroutine block together with
 * the model.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l3;

import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleOwner;
import app.support.Intrinsics;
import app.support.g63;
import app.support.mj0;
import app.support.op2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.telvazo.android.data.models.download.DownloadInfoModel;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

public final class MyRentalsDisclaimerObserver implements g63 {
    public final LifecycleOwner lifecycleOwner;
    public final OfflineAssetViewModel offlineAssetViewModel;
    public final MyRentalsItemEpoxyView myRentalsView;

    @Override
    public final void onChanged(Object o) {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModel;
        MyRentalsItemEpoxyView myRentalsView = this.myRentalsView;
        // A null value is not filtered out; it is passed to the coroutine block as it is.
        DownloadInfoModel model = (DownloadInfoModel) o;
        int viewState = MyRentalsItemEpoxyView.VIEW_STATE;
        Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        Intrinsics.checkNotNullParameter(offlineAssetViewModel, "$offlineAssetViewModel");
        Intrinsics.checkNotNullParameter(myRentalsView, "this$0");
        // Tying the launch to the owner's lifecycle scope means the work is cancelled when that
        // lifecycle is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        mj0 dispatcher = Dispatchers.getDefault();
        // Starts with the op2.a context and default start. Each change launches a new coroutine,
        // and nothing here cancels the earlier ones.
        kotlinx.coroutines.BuildersKt.launch(scope, op2.a, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new MyRentalsItemEpoxyView$displayDisclaimerContent$1$1$1(model, offlineAssetViewModel, myRentalsView, lifecycleOwner, null));
    }

    /**
     * The argument order differs from the field order: owner, then view, then view model.
     */
    public MyRentalsDisclaimerObserver(LifecycleOwner lifecycleOwner, MyRentalsItemEpoxyView myRentalsView, OfflineAssetViewModel offlineAssetViewModel) {
        this.lifecycleOwner = lifecycleOwner;
        this.offlineAssetViewModel = offlineAssetViewModel;
        this.myRentalsView = myRentalsView;
    }
}
