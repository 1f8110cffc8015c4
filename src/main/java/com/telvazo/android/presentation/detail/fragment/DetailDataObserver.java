/*
 * One LiveData observer class serves two uses on the details fragment, and the constructor picks
 * which. A String payload gives mode 0, which forwards each change to a ResultObserver built with
 * that string. A list payload gives mode 1, which treats each change as a list of seasons. In that
 * case it appends a season selection to the caller's model list and publishes the first season on
 * the view model.
 */
package com.telvazo.android.presentation.detail.fragment;

import app.support.MutableLiveValue;
import app.support.NullChecks;
import app.support.ResultObserver;
import app.support.SeasonSelection;
import androidx.lifecycle.Observer;

import com.telvazo.android.data.models.details.Seasons;

import java.util.ArrayList;
import java.util.List;

public final class DetailDataObserver implements Observer {
    /**
     * Set only by the constructors: 0 for the String payload and 1 for the list payload. Any value
     * other than 0 takes the season branch.
     */
    public final int mode;
    public final GoPlayDetailsFragment2 fragment;
    public final Object payload;

    public DetailDataObserver(GoPlayDetailsFragment2 goPlayDetailsFragment2, ArrayList arrayList) {
        this.mode = 1;
        this.payload = arrayList;
        this.fragment = goPlayDetailsFragment2;
    }

    public DetailDataObserver(GoPlayDetailsFragment2 goPlayDetailsFragment2, String str) {
        this.mode = 0;
        this.fragment = goPlayDetailsFragment2;
        this.payload = str;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                // The play result goes to the fragment's play-result handler.
                new ResultObserver(this.fragment, (String) this.payload, 0).onChanged(obj);
                return;
            default:
                List modelList = (List) this.payload;
                GoPlayDetailsFragment2 fragment = this.fragment;
                List seasons = (List) obj;
                int i = GoPlayDetailsFragment2.DEFAULT_INDEX;
                NullChecks.checkParameter(modelList, "$modelList");
                NullChecks.checkParameter(fragment, "this$0");
                NullChecks.checkExpression(seasons, "it");
                // The first season is selected by default
                if (!seasons.isEmpty()) {
                    // The selection is built from the first season, the whole list and its size.
                    // For example, three seasons give (first season, list, 3). The caller's list
                    // is changed in place, and every non-empty emission appends one more entry.
                    modelList.add(new SeasonSelection((Seasons) seasons.get(0), seasons, seasons.size()));
                    MutableLiveValue selectedSeason = fragment.getViewModel().seasonsLiveData;
                    Object obj2 = seasons.get(0);
                    // The same first season is also pushed to the view model's season LiveData. An
                    // empty list adds nothing and leaves the current value as it was.
                    selectedSeason.setValue(obj2);
                    return;
                }
                return;
        }
    }
}
