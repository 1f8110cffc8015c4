/*
 * Holds search state as two state flows: the current query text, which starts empty, and the
 * current selection, which starts null.
 */
package app.support;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class SearchViewModel extends ViewModel {
    public final StateFlowImpl searchText;
    public final StateFlowImpl selection;

    public SearchViewModel() {
        StateFlowImpl selectionFlow = StateFlows.mutableStateFlow(null);
        this.selection = selectionFlow;
        StateFlowImpl searchTextFlow = StateFlows.mutableStateFlow("");
        this.searchText = searchTextFlow;
        StateFlows.mutableStateFlow(Boolean.FALSE);
    }
}
