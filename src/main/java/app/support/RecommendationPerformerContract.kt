package app.support

import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import kotlinx.coroutines.flow.Flow

/** Loads the performers recommended for the explore feed's common filters and genres. */
interface RecommendationPerformerContract {
    fun load(commonFilters: String?, genres: String?): Flow<Resource<List<RecommendationPerformer>>>
}
