/*
 * Abstract data binding that keeps an item component and a chat item state model; subclasses apply
 * the model in setModel.
 */
package app.support;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final ItemBinding component;
    public ChatItemState bindingModel;

    public abstract void setModel(ChatItemState chatItemState);

    public ViewDataBindingBase(Object object, View view, ItemBinding itemBinding) {
        // The 1 is ViewDataBinding's local field count, so one observable local field is tracked.
        super(object, view, 1);
        this.component = itemBinding;
    }
}
