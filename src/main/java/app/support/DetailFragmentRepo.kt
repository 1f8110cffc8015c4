package app.support

import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.details.DetailModel
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService

/** The details API ([service]), the loaded title's details and the last loaded season detail. */
class DetailFragmentRepo(
    @JvmField val app: GoPlay,
    @JvmField val gson: Gson,
    @JvmField val appExecutors: AppExecutors,
    @JvmField val service: DetailsAPIService,
) {
    @JvmField val detailLiveData = MutableLiveValue<DetailModel>()
    /** The title's details with their HTTP code (AssetDetailCallback). */
    @JvmField val detailsState = MutableLiveValue<Pair<Int, DetailModel?>>()
}
