/*
 * Gives Gson the full PostPromoCodeResponse type so promo error bodies can be parsed into it.
 */
package com.telvazo.android.data.repo.promo

import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.models.promo.PostPromoCodeResponse

internal class PostPromoCodeResponseToken : TypeToken<PostPromoCodeResponse>()
