/*
 * Turns a search query into LiveData from a new ContainerFeedResource built on the view model's
 * appSettings and their executors, or into null when appSettings is unset.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.presentation.home.viewmodel.HomeViewModel;

public final class SearchMapper implements Converter3 {
    public final HomeViewModel viewModel;

    @Override
    public final Object apply(Object input) {
        HomeViewModel owner = this.viewModel;
        String query = (String) input;
        NullChecks.checkParameter(owner, "this$0");
        HomeFeedRepository settings = owner.appSettings;
        LiveData result;
        if (settings != null) {
            NullChecks.checkExpression(query, "it");
            AppExecutors executors = settings.executors;
            // A fresh resource is built on every call, so each query gets its own result stream.
            result = (new ContainerFeedResource(query, settings, executors)).getResult();
        } else {
            result = null;
        }
        return result;
    }

    public SearchMapper(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
