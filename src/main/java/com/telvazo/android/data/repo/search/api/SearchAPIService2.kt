/*
 * Declares the Retrofit search endpoints as suspend calls: a paged catalogue search, whose
 * optional filters Retrofit leaves out of the query when null, and a genre list fetched for a
 * given language.
 */
package com.telvazo.android.data.repo.search.api

import com.telvazo.android.data.models.search.GenresSuperModel
import com.telvazo.android.data.models.search.SearchResultPageModelWrapper
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchAPIService2 {
    @GET("universe/v3/search")
    suspend fun searchCatalogue(
        @Query("q") q : String? = null,
        @Query("g") g : String? = null,
        @Query("ct") countryCode : String? = null,
        @Query("t") t : String? = null,
        @Query("st") st : String,
        @Query("page") page : Int,
        @Query("limit") limit : Int
    ): SearchResultPageModelWrapper


    @GET("universe/v2/genres")
    suspend fun getGenres(@Query("lang") lang : String) : GenresSuperModel
}
