package com.telvazo.android.presentation.home.fragment

import com.google.gson.reflect.TypeToken
import com.telvazo.android.data.models.home.ExploreTabObject

// Gson type for deserializing the list of explore tabs.
class TabListTypeToken : TypeToken<List<ExploreTabObject?>?>()
