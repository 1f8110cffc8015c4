package app.support

import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.details.DetailModel
import com.telvazo.android.data.repo.details.goplay.api.DetailsAPIService

/** The details API ([service]) and the last loaded title detail. */
class DetailFragmentRepo(
    @JvmField val app: GoPlay,
    @JvmField val gson: Gson,
    @JvmField val appExecutors: AppExecutors,
    @JvmField val service: DetailsAPIService,
) {
    @JvmField val detailLiveData = MutableLiveValue<DetailModel>()
}
