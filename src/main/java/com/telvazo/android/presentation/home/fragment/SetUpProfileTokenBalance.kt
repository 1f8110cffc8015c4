/*
 * Collects a token balance flow and writes each emitted token value into the profile view model's
 * display code.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.Resource
import app.support.TokenInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun HomeProfileFragment2.setUpProfileTokenBalance(
    newTokenBalance: Flow<Resource<TokenInfoModel>>
) {
    newTokenBalance.collect {
        val tokenInfo: TokenInfoModel? = it.data
        // Null data or a null token is written as the text "null", because toString is called on a
        // nullable value.
        profileViewModel?.displayCode?.set(tokenInfo?.effectiveToken.toString())
    }
}
