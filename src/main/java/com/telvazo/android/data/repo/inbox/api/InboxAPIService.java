/*
 * Declares the inbox endpoints: paged messages, unread count and mark-as-read. Each comes in two
 * forms: LiveData of Resource for UI observers, and an RxJava Observable for stream code. Two more
 * calls delete the auth token on logout and update the device push token. Each return type needs a
 * matching call adapter registered on the Retrofit instance.
 */
package com.telvazo.android.data.repo.inbox.api;

import rx.Observable;
import app.support.Resource;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.auth.token.fcm.GcmTokenRequest;
import com.telvazo.android.data.models.auth.token.fcm.GcmTokenResponse;
import com.telvazo.android.data.models.auth.token.fcm.LogoutResponse;
import com.telvazo.android.data.models.inbox.InboxSetAsReadRequest;
import com.telvazo.android.data.models.inbox.InboxUnreadCountResponse;
import com.telvazo.android.data.models.inbox.NotificationInboxResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface InboxAPIService {
    /**
     * This path is relative and joins the base URL's path, while the leading-slash paths here
     * resolve from the host root. If the base URL has a path segment, the two forms can reach
     * different URLs.
     */
    @GET("v1/user/messages")
    LiveData<Resource<NotificationInboxResponse>> getNotificationsForInbox(@Query("page") int page, @Query("limit") int limit);

    @GET("v1/user/messages")
    Observable<NotificationInboxResponse> getNotificationsForInboxObservable(@Query("page") int page, @Query("limit") int limit);

    @GET("/v1/user/messages/unread/count")
    LiveData<Resource<InboxUnreadCountResponse>> loadUnreadNotifCount();

    @GET("/v1/user/messages/unread/count")
    Observable<InboxUnreadCountResponse> loadUnreadNotifCountObservable();

    @DELETE("/v3/auth/token")
    Observable<LogoutResponse> logout();

    @PATCH("/v1/user/messages/read")
    LiveData<Resource<String>> setNotificationsAsRead(@Body InboxSetAsReadRequest inboxSetAsReadRequest);

    @PATCH("/v1/user/messages/read")
    Observable<String> setNotificationsAsReadObservable(@Body InboxSetAsReadRequest inboxSetAsReadRequest);

    @PUT("v4/customers/device")
    Observable<GcmTokenResponse> updateToken(@Body GcmTokenRequest gcmTokenRequest);
}
