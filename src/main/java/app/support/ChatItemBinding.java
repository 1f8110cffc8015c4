package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** A chat item row with an action. */
public abstract class ChatItemBinding extends ViewDataBinding {
    public final Listener listener;
    protected Object viewModel;

    protected ChatItemBinding(Object component, View root, Listener listener) {
        super(component, root, 0);
        this.listener = listener;
    }

    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    /** The tappable part of a chat item. */
    public static final class Listener {
        public final View actionView;

        public Listener(View actionView) {
            this.actionView = actionView;
        }
    }
}
