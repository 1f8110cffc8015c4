package app.support;

import adb.HomeProfileViewModel;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.telvazo.android.R;

/** Data binding of the home_profile_fragment layout. */
public final class HomeProfileFragmentBinding extends ViewDataBinding {
    public HomeProfileFragmentBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        setRootTag(root);
    }

    private HomeProfileViewModel viewModel;

    public HomeProfileViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(HomeProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
