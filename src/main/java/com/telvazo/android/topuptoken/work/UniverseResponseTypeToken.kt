/*
 * Gson type token for the generic UniverseAPIResponse envelope, used when parsing error bodies.
 */
package com.telvazo.android.topuptoken.work

import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.models.universe.UniverseAPIResponse

class UniverseResponseTypeToken : TypeToken<UniverseAPIResponse<Any>>()
