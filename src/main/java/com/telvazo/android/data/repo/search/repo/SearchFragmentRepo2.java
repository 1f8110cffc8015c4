package com.telvazo.android.data.repo.search.repo;

import androidx.paging.Pager;

import app.support.fx1;
import app.support.kb3;
import app.support.y31;

import android.content.Context;

import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.search.api.SearchAPIService2;

public final class SearchFragmentRepo2 {

    public final SearchAPIService2 searchApi;
    public final Context context;

    public SearchFragmentRepo2(GoPlay appContext, SearchAPIService2 retrofitAPI) {
        fx1.f(appContext, "appContext");
        fx1.f(retrofitAPI, "retrofitAPI");
        super();
        this.context = appContext;
        this.searchApi = retrofitAPI;
    }

    public final y31 getSearchResultStream(String query, String sortBy) {
        // A new Pager is built on every call, so each query and sortBy pair gets its own paged
        // stream. The caller receives the pager's field a.
        return (new Pager<>(new kb3(9, 0, false, 58), null, new SearchFragmentRepo2$getSearchResultStream$1(this, query, sortBy))).a;
    }

}
