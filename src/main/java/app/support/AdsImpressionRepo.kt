package app.support

import com.telvazo.android.data.repo.adsimpression.api.AdsImpressionAPIService
import javax.inject.Inject

/** Posts ad impressions (`v2/ads/track`) through [service]. */
class AdsImpressionRepo @Inject constructor(@JvmField val service: AdsImpressionAPIService)
