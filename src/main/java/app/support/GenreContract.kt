package app.support

import com.telvazo.android.data.models.foryou.GenreDataWrapper
import kotlinx.coroutines.flow.Flow

/** The genre preferences of the "For You" setup, read and saved (`GenreRecommendationRepo`). */
interface GenreContract {
    fun getGenrePreferences(): Flow<Resource<GenreDataWrapper>>

    fun postGenrePreferences(idList: List<Int>): Flow<Resource<String?>>
}
