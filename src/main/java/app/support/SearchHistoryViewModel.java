package app.support;

import app.support.fx1;
import app.support.kz2;
import app.support.mw1;
import app.support.u1;

import com.telvazo.android.GoPlay;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class SearchHistoryViewModel extends androidx.lifecycle.ViewModel {
    public final SharedPrefsUtils prefs;

    public final StateFlowImpl queryFlow = mw1.c("");
    public final kotlinx.coroutines.flow.SharedFlowImpl eventsFlow = Coroutines.createSharedFlowDefaults(0, 0, null, 7);
    public final kotlinx.coroutines.flow.SharedFlowImpl errorsFlow = Coroutines.createSharedFlowDefaults(0, 0, null, 7);
    public final kotlinx.coroutines.flow.SharedFlowImpl uiFlow = Coroutines.createSharedFlowDefaults(0, 0, null, 7);
    /**
     * Replaced in the constructor by search_history_max_size from app preferences, which also
     * defaults to 4.
     */
    public int maxHistorySize = 4;
    public final MutableLiveValue<ArrayList<String>> historyLiveData = new MutableLiveValue<>(new ArrayList());
    public String currentQuery;
    public boolean loaded;

    public SearchHistoryViewModel(SharedPrefsUtils sharedPrefsUtils) {
        super();
        fx1.f(sharedPrefsUtils, "sharedPrefsUtils");
        this.prefs = sharedPrefsUtils;
        GoPlay goPlay = GoPlay.instance;
        this.maxHistorySize = GoPlay.AppHolder.getInstance2().getPreferences().getInt("search_history_max_size", 4);
        loadHistory();
    }

    /**
     * A null query is ignored. A duplicate isn't moved or re-added, but history still reloads from
     * storage.
     */
    public final void addToHistory() {
        String str = this.currentQuery;
        if (str != null) {
            ArrayList<String> history = this.historyLiveData.d();
            if (history != null && !history.contains(str)) {
                // At capacity the oldest entry goes first: max 4 and [a, b, c, d] plus e give [b,
                // c, d, e]. Only one entry is dropped per call.
                if (history.size() >= this.maxHistorySize) {
                    history.remove(0);
                }
                history.add(str);
                this.historyLiveData.i(history);
                // The "|" here must match the separator that loadHistory passes.
                this.prefs.putString("search_history", kotlin.collections.CollectionsKt.joinToString(history, "|", "", "", -1, "...", null));
            }
            // Reloading replaces the live list with one built from the saved text.
            loadHistory();
        }
    }

    public final void loadHistory() {
        MutableLiveValue<ArrayList<String>> mutableLiveValue = this.historyLiveData;
        String stored = this.prefs.getString("search_history");
        List entries = stored != null ? kotlin.collections.CollectionsKt.toMutableList(kotlin.text.StringsKt.split(stored, new String[]{"|"}, false, 0)) : null;
        ArrayList list = entries instanceof ArrayList ? (ArrayList) entries : null;
        // No stored history, or a result that isn't an ArrayList, publishes a fresh empty list.
        mutableLiveValue.i(list == null ? new ArrayList<>() : list);
    }

    public static final class SearchViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        public final SharedPrefsUtils prefs;

        public SearchViewModelFactory(SharedPrefsUtils sharedPrefsUtils) {
            fx1.f(sharedPrefsUtils, "sharedPrefsUtils");
            this.prefs = sharedPrefsUtils;
        }

        @Override
        public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
            fx1.f(cls, "modelClass");
            if (fx1.a(cls, SearchHistoryViewModel.class)) {
                return (T) new SearchHistoryViewModel(this.prefs);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        @Override
        public final androidx.lifecycle.ViewModel create(Class cls, kz2 kz2Var) {
            return u1.a(this, cls, kz2Var);
        }
    }
}
