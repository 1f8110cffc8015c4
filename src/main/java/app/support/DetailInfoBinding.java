/*
 * Base for the data binding of the details info section. It holds the DetailsViewModel that
 * subclasses bind against. Subclasses must implement setViewModel, and the constructor passes its
 * arguments unchanged to ViewDataBinding.
 */
package app.support;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

/** The info section of the details screen (details_info). */
public abstract class DetailInfoBinding extends ViewDataBinding {
    protected DetailsViewModel viewModel;

    protected DetailInfoBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setViewModel(DetailsViewModel viewModel);
}
