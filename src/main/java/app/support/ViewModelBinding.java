/*
 * An abstract data binding that holds a chat-item view model and an included binding. Subclasses
 * set the model through setViewModel.
 */
package app.support;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {

    public ChatItemState mViewModel;

    public final IncludedBinding viewInject;

    public ViewModelBinding(Object obj, View view, IncludedBinding includedBinding) {
        // The 1 tells ViewDataBinding how many local observable fields this binding tracks.
        super(obj, view, 1);
        this.viewInject = includedBinding;
    }

    public abstract void setViewModel(ChatItemState chatItemState);
}
