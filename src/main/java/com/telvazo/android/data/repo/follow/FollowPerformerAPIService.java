/*
 * Declares suspend calls for following performers: a paged list of followings, and follow and
 * unfollow actions keyed by username. Each call returns the raw Response, so callers check the
 * status themselves.
 */
package com.telvazo.android.data.repo.follow;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.followperformer.FollowPerformer;
import com.telvazo.android.data.models.followperformer.ListPerformerResponse;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FollowPerformerAPIService {
    /**
     * Retrofit leaves a null next out of the query string entirely.
     */
    @GET("/universe/v1/followings")
    Object getFollowing(@Query("limit") int limit, @Query("next") String next, Continuation<? super Response<ListPerformerResponse>> continuationCallback);

    @POST("/universe/v1/follow/{username}")
    Object followStreamer(@Path("username") String username, Continuation<? super Response<FollowPerformer>> continuationCallback);

    @DELETE("/universe/v1/unfollow/{username}")
    Object unfollowStreamer(@Path("username") String username, Continuation<? super Response<FollowPerformer>> continuationCallback);
}
