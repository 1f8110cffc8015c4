/*
 * View model behind the notification inbox screen. loadNotifications fetches one page of ten
 * notifications over Retrofit and routes the outcome to handleNotificationSuccessful or
 * handleNotificationError, which update the InboxView. page chooses between replacing the list
 * (page 1) and appending to it. hasMore records whether the last response had items. Request
 * subscriptions are kept in disposables and cancelled in onCleared, and both view and inboxRepo
 * must be assigned before loading starts.
 */
package app.support;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.stream.MalformedJsonException;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.models.auth.common.ErrorResponse;
import com.telvazo.android.data.models.auth.common.GojekError;
import com.telvazo.android.data.models.inbox.NotificationInboxResponse;
import com.telvazo.android.data.repo.inbox.api.InboxAPIService;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.telvazo.android.inbox.view.InboxView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class NotificationInboxViewModel extends ViewModel {
    /**
     * Collects every request subscription so onCleared can cancel loads that are still in flight.
     */
    public final SubscriptionSet disposables = new SubscriptionSet();
    public InboxRepository inboxRepo;
    public boolean hasMore;

    /**
     * Throws an uninitialized-property error if view was never assigned, so a callback arriving
     * before setup fails here.
     */
    public final InboxView getView() {
        InboxView inboxView = this.view;
        if (inboxView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        return inboxView;
    }

    public InboxView view;

    /**
     * One-based page number: 1 replaces the shown list, and any other value appends to it.
     */
    public int page = 1;


    @Override
    public final void onCleared() {
        SubscriptionSet subscriptionSet = this.disposables;
        // Checked once without the lock as a fast path and again inside it, so only one caller can
        // take the set.
        if (!subscriptionSet.unsubscribed) {
            HashSet set;
            synchronized (subscriptionSet) {
                if (subscriptionSet.unsubscribed) {
                    return;
                }
                set = subscriptionSet.subscriptions;
                if (set == null) {
                    return;
                }
                // Clearing the field under the lock hands the set to this call alone.
                subscriptionSet.subscriptions = null;
            }
            // unsubscribe outside the lock
            SubscriptionSet.unsubscribeFromAll(set);
        }
    }

    public final void loadNotifications() {
        SubscriptionSet disposable = this.disposables;
        InboxRepository inboxRepository = this.inboxRepo;
        if (inboxRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inboxRepo");
            throw null;
        }
        // Requests page this.page with page size 10. subscribeOn runs the call on the I/O
        // scheduler, and observeOn delivers the callbacks on the main thread.
        disposable.add(inboxRepository.retrofit.create(InboxAPIService.class)
                .getNotificationsForInboxObservable(this.page, 10)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {

            @Override
            public final void onNext(Object o) {
                NotificationInboxViewModel.this.handleNotificationSuccessful((NotificationInboxResponse) o);
                NotificationInboxViewModel.this.getView().hideRefreshing();
                NotificationInboxViewModel.this.getView().hideRefreshing();
            }

            @Override
            public final void onError(Throwable th) {
                // sneakyThrow lets the checked Throwable escape onError as is, without wrapping
                // it.
                try {
                    NotificationInboxViewModel.this.handleNotificationError(th);
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public final void onCompleted() {
            }
        }));
    }

    private void handleNotificationSuccessful(NotificationInboxResponse notificationInboxResponse) {
        LogHub.verbose("handleNotificationSuccessful");
        getView().hideEmptyState();

        GoPlay goPlay = GoPlay.instance;
        // The filter_inbox preference, false by default, is passed to getSimplifiedResponse both
        // for the emptiness check and for the list itself.
        boolean readAlready = GoPlay.Companion.getAppInstance().getPreferences().getBoolean("filter_inbox", false);

        // A null response and an empty simplified list are treated alike, as the end of the data.
        if (notificationInboxResponse != null && !notificationInboxResponse.getSimplifiedResponse(readAlready).isEmpty()) {
            getView().showList();

            ArrayList<SimplifiedNotification> simplifiedResponse = notificationInboxResponse.getSimplifiedResponse(readAlready);
            getView().hideFooterLoader();
            this.hasMore = true;
            if (this.page == 1) {
                getView().onLoadNotificationSuccess(simplifiedResponse);
            } else {
                getView().onLoadMoreNotificationsSuccess(simplifiedResponse);
            }

        } else {
            this.hasMore = false;
            getView().hideFooterLoader();
            // An empty first page shows the no-notifications state, while an empty later page only
            // hides the footer and leaves the loaded list in place.
            if (this.page == 1) {
                getView().hideFooterLoader();
                getView().showNoNotifications();
            }
        }
    }

    private void handleNotificationError(Throwable th) throws Throwable {
        UiState uiState;
        ErrorResponse errorResponse;

        LogHub.verbose("onError");
        // MalformedJsonException extends IOException, so it must be tested first or it would be
        // taken as a network failure.
        if (th instanceof MalformedJsonException) {
            uiState = UiState.Done.INSTANCE;
        } else if (th instanceof IOException) {
            // Idle is the only state that leads to the no-network view.
            uiState = UiState.Idle.INSTANCE;
        } else if (th instanceof HttpException) {
            int code = ((HttpException) th).code();
            // A 401 maps to Empty, which ends at the no-notifications view like every other state
            // except Idle.
            if (code == 401) {

                uiState = UiState.Empty.INSTANCE;
            } else if (400 <= code && code < 500) {
                // For other 4xx codes, the error body is parsed with Gson into an ErrorResponse. A
                // missing or unparsable body leaves errorResponse null.
                Response<?> response = ((HttpException) th).response();
                ResponseBody body = response != null ? response.errorBody() : null;
                if (body == null) {
                    errorResponse = null;
                } else {
                    try {
                        errorResponse = GsonInstrumentation.fromJson(new Gson(), body.string(), ErrorResponse.class);
                    } catch (Exception e) {
                        errorResponse = null;
                    }
                }

                List<GojekError> errors = null;
                if ((errorResponse != null ? errorResponse.getErrors() : null) != null) {
                    errors = errorResponse.getErrors();
                }

                if (errors != null && !errors.isEmpty()) {
                    if (errorResponse != null) {
                        errorResponse.getErrorDataString();
                    }
                    // Error is chosen only when the parsed response lists at least one error;
                    // otherwise the state is Done.
                    uiState = new UiState.Error(errors);
                } else {
                    uiState = UiState.Done.INSTANCE;
                }
            } else if (500 > code || code >= 600) {
                // Codes below 400 or at 600 and above are rethrown, so 302 propagates while 503
                // maps to Done.
                throw th;
            } else {
                uiState = UiState.Done.INSTANCE;
            }
        } else {
            // Throwables that are neither I/O nor HTTP failures map to Loading.
            uiState = UiState.Loading.INSTANCE;
        }

        if (Intrinsics.areEqual(uiState, UiState.Idle.INSTANCE)) {
            getView().showNoNetwork();
        } else {
            getView().showNoNotifications();
        }
        getView().hideRefreshing();
        getView().hideRefreshing();
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
