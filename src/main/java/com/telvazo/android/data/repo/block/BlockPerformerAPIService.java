/*
 * Retrofit suspend calls that block or unblock a streamer by guid, using POST and DELETE on
 * root-relative universe paths. Both return the BlockPerformer body wrapped in a Response.
 */
package com.telvazo.android.data.repo.block;

import kotlin.coroutines.Continuation;
import com.telvazo.android.data.models.blockperformer.BlockPerformer;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BlockPerformerAPIService {

    @POST("/universe/v1/block/{guid}")
    Object blockStreamer(@Path("guid") String guid, Continuation<? super Response<BlockPerformer>> continuation);

    @DELETE("/universe/v1/unblock/{guid}")
    Object unblockStreamer(@Path("guid") String guid, Continuation<? super Response<BlockPerformer>> continuation);
}
