/*
 * ViewModel that keeps a short list of recent search queries, stored in preferences as one
 * "|"-joined string and exposed through historyLiveData. The constructor reads the size limit from
 * the app preferences and then loads the stored list. addToHistory appends currentQuery, saves and
 * reloads, and clearAll stores null and reloads. The nested factory builds this ViewModel around a
 * SharedPrefsUtils.
 */
package app.support;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.telvazo.android.GoPlay;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SearchHistoryViewModel extends androidx.lifecycle.ViewModel {
    public final SharedPrefsUtils prefs;

    public final MutableStateFlow<String> queryFlow = StateFlowKt.MutableStateFlow("");
    /**
     * With zero replay and zero buffer, an emit waits for slow collectors, and a value emitted
     * while nobody collects is dropped.
     */
    public final MutableSharedFlow<String> eventsFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<String> errorsFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Boolean> uiFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * The initial 4 is replaced in the constructor by the stored setting, which also defaults to
     * 4.
     */
    public int maxHistorySize = 4;
    public final MutableLiveValue<ArrayList<String>> historyLiveData = new MutableLiveValue<>(new ArrayList());
    /**
     * addToHistory does nothing while this is null.
     */
    public String currentQuery;
    public boolean loaded;

    public SearchHistoryViewModel(SharedPrefsUtils sharedPrefsUtils) {
        super();
        Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
        this.prefs = sharedPrefsUtils;
        GoPlay goPlay = GoPlay.instance;
        this.maxHistorySize = GoPlay.AppHolder.getInstance2().getPreferences().getInt("search_history_max_size", 4);
        loadHistory();
    }

    /**
     * With a limit of 4 and history [a,b,c,d], adding e removes a and stores "b|c|d|e". A query
     * already present is not moved or saved again. The list is reloaded either way.
     */
    public final void addToHistory() {
        String str = this.currentQuery;
        if (str != null) {
            ArrayList<String> history = this.historyLiveData.getValue();
            if (history != null && !history.contains(str)) {
                if (history.size() >= this.maxHistorySize) {
                    history.remove(0);
                }
                history.add(str);
                this.historyLiveData.setValue(history);
                // A limit of -1 means joinToString never truncates, so the "..." marker is never
                // used.
                this.prefs.putString("search_history", kotlin.collections.CollectionsKt.joinToString(history, "|", "", "", -1, "...", null));
            }
            // Reloading swaps in a fresh list parsed from preferences, so observers see the stored
            // state rather than the edited list.
            loadHistory();
        }
    }

    public final void loadHistory() {
        MutableLiveValue<ArrayList<String>> mutableLiveValue = this.historyLiveData;
        String stored = this.prefs.getString("search_history");
        // A stored "x|y" becomes [x, y]. A null stored value gives null here and then an empty
        // list below.
        List entries = stored != null ? kotlin.collections.CollectionsKt.toMutableList(kotlin.text.StringsKt.split(stored, new String[]{"|"}, false, 0)) : null;
        // Anything that is not an ArrayList is replaced by a new empty list, so historyLiveData
        // always holds a non-null ArrayList.
        ArrayList list = entries instanceof ArrayList ? (ArrayList) entries : null;
        mutableLiveValue.setValue(list == null ? new ArrayList<>() : list);
    }

    /** The clear-history action: forgets the stored and the shown history. */
    public final void clearAll() {
        // Storing null and then reloading keeps the shown list in step with what is stored.
        this.prefs.putString("search_history", null);
        loadHistory();
    }

    /**
     * Creates only SearchHistoryViewModel. Any other requested class throws
     * IllegalArgumentException.
     */
    public static final class SearchViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
        public final SharedPrefsUtils prefs;

        public SearchViewModelFactory(SharedPrefsUtils sharedPrefsUtils) {
            Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
            this.prefs = sharedPrefsUtils;
        }

        @Override
        public final <T extends androidx.lifecycle.ViewModel> T create(Class<T> cls) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            if (Intrinsics.areEqual(cls, SearchHistoryViewModel.class)) {
                return (T) new SearchHistoryViewModel(this.prefs);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }

        /**
         * The extras are ignored and creation defers to create(Class).
         */
        @Override
        public final androidx.lifecycle.ViewModel create(Class cls, CreationExtras extras) {
            return create(cls);
        }
    }
}
