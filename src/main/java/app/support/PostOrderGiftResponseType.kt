package app.support

import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.models.tipping.PostOrderGiftResponse

/** The full generic type of the gift order response, for Gson to parse an error body into. */
class PostOrderGiftResponseType : TypeToken<PostOrderGiftResponse>()
