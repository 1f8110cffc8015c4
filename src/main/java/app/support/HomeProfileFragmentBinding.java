/*
 * A data binding for the profile screen that finds the action button and the settings list by id
 * when it is constructed, and keeps an account view model that is set from outside.
 */
package app.support;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.telvazo.android.R;

/** Data binding of the home_profile_fragment layout. */
public final class HomeProfileFragmentBinding extends ViewDataBinding {
    public final View actionButton;
    public final RecyclerView settingsList;

    public HomeProfileFragmentBinding(View root, DataBindingComponent component) {
        super(component, root, 0);
        // findViewById returns null when the id is not under root, and nothing here throws, so
        // either field may be null.
        actionButton = root.findViewById(R.id.actionButton);
        settingsList = root.findViewById(R.id.settingsList);
        setRootTag(root);
    }

    private AccountViewModel viewModel;

    public AccountViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers that no variable id is accepted here, so the view model is
        // set through setViewModel.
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
