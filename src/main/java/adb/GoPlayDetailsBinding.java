/*
 * Abstract data binding of the details screen. Subclasses implement setViewModel and keep the
 * model in viewModel.
 */
package adb;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

/** The details screen (fragment_go_play_details). */
public abstract class GoPlayDetailsBinding extends ViewDataBinding {
    protected DetailsViewModel viewModel;

    protected GoPlayDetailsBinding(Object component, View root) {
        // The 0 tells ViewDataBinding there are no local observable fields to track.
        super(component, root, 0);
    }

    public abstract void setViewModel(DetailsViewModel viewModel);
}
