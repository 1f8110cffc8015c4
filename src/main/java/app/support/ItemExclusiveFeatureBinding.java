package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.telvazo.live.legacy.data.model.api.ExclusiveFeature;

/** An exclusive feature row (item_exclusive_feature). */
public abstract class ItemExclusiveFeatureBinding extends ViewDataBinding {
    protected ItemExclusiveFeatureBinding(Object component, View root) {
        super(component, root, 0);
    }

    public abstract void setItem(ExclusiveFeature item);
}
