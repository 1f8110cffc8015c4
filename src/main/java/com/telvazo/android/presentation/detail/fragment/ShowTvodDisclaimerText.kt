/*
 * Sets the disclaimer view to the asset's own disclaimer text, and binding!! throws when the
 * binding is null.
 */
package com.telvazo.android.presentation.detail.fragment

import app.support.AssetItem

internal fun GoPlayDetailsFragment2.showTvodDisclaimerText(
    assetUserRentalInfo: AssetItem,
) {
    binding!!.detailContent.disclaimerText.text = assetUserRentalInfo.asset.disclaimerText
}
