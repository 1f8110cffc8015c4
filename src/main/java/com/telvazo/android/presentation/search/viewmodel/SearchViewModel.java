/*
 * View model for the search screen, whose getGenres returns LiveData produced by running
 * GetGenresFlowKt.getGenresFlow with this view model, the coroutine scope and the query string.
 * Each call builds a new LiveData.
 */
package com.telvazo.android.presentation.search.viewmodel;

import app.support.LogHub;
import app.support.MutableLiveValue;
import app.support.ViewFinder2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.search.GetSearchGenresResult;
import com.telvazo.android.data.repo.search.repo.SearchRepo;

import java.util.ArrayList;

public final class SearchViewModel extends ViewModel {
    public SearchRepo searchRepo;

    public SearchViewModel() {
        new MutableLiveValue(new ArrayList());
        GoPlay.AppHolder.getInstance2().getPreferences().getInt("search_history_max_size", 4);
        LogHub.verbose("updateHistory");
    }

    public final LiveData<GetSearchGenresResult> getGenres(String str) {
        // The query is captured by the lambda, so each LiveData stays bound to the string it was
        // created with.
        return ViewFinder2.liveData((scope, continuation) -> GetGenresFlowKt.getGenresFlow(this, scope, str, continuation));
    }
}
