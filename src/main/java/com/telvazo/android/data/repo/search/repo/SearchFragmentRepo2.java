package com.telvazo.android.data.repo.search.repo;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import app.support.Intrinsics;

import android.content.Context;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.search.SearchResultModel;
import com.telvazo.android.data.repo.search.api.SearchAPIService2;

import kotlinx.coroutines.flow.Flow;

public final class SearchFragmentRepo2 {

    public final SearchAPIService2 searchApi;
    public final Context context;

    public SearchFragmentRepo2(GoPlay appContext, SearchAPIService2 retrofitAPI) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(retrofitAPI, "retrofitAPI");
        this.context = appContext;
        this.searchApi = retrofitAPI;
    }

    public final Flow<PagingData<SearchResultModel>> getSearchResultStream(String query, String sortBy) {
        // A new Pager is built on every call, so each query and sortBy pair gets its own paged
        // stream. The caller receives the pager's flow. Pages of 9, no placeholders.
        return (new Pager<>(new PagingConfig(9, 9, false), null, new SearchResultStreamFactory(this, query, sortBy))).getFlow();
    }

}
