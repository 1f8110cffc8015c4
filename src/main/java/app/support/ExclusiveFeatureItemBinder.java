/*
 * Binds an ExclusiveFeature item into the item_exclusive_feature data-binding layout, which
 * getLayoutId reports.
 */
package app.support;

import androidx.databinding.ViewDataBinding;

import com.telvazo.live.legacy.data.model.api.ExclusiveFeature;

public final class ExclusiveFeatureItemBinder extends ItemBindingAdapter {
    public final int layoutRes = com.telvazo.live.legacy.R.layout.item_exclusive_feature;

    /**
     * The casts come before the null checks, so a wrongly typed binding or item throws
     * ClassCastException, while a null reaches the checks and fails there.
     */
    @Override
    public final void bind(ViewDataBinding binding, Object item, int position) {
        ItemExclusiveFeatureBinding featureBinding = (ItemExclusiveFeatureBinding) binding;
        ExclusiveFeature feature = (ExclusiveFeature) item;
        Intrinsics.checkNotNullParameter(featureBinding, "binding");
        Intrinsics.checkNotNullParameter(feature, "item");
        featureBinding.setItem(feature);
    }

    @Override
    public final int getLayoutId() {
        return layoutRes;
    }
}
