/*
 * Base data binding for an exclusive feature row. It keeps the row's three views and the
 * ExclusiveFeature variable, and leaves setItem to a subclass to implement.
 */
package app.support;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.telvazo.live.legacy.data.model.api.ExclusiveFeature;

/** An exclusive feature row (item_exclusive_feature); ExclusiveFeatureBinding implements it. */
public abstract class ItemExclusiveFeatureBinding extends ViewDataBinding {
    public final TextView textviewDesc;
    public final AppCompatImageView textviewIcon;
    /**
     * The name view; textviewIcon, despite its name, is an image view.
     */
    public final TextView textviewName;

    /** The layout's variable, set by setItem. */
    public ExclusiveFeature feature;

    protected ItemExclusiveFeatureBinding(Object component, View root, TextView textviewDesc,
            AppCompatImageView textviewIcon, TextView textviewName) {
        // Passes zero local fields, so ViewDataBinding watches no observable objects for this
        // binding.
        super(component, root, 0);
        this.textviewDesc = textviewDesc;
        this.textviewIcon = textviewIcon;
        this.textviewName = textviewName;
    }

    public abstract void setItem(ExclusiveFeature item);
}
