package com.telvazo.android.presentation.detail.fragment

import app.support.AssetItem

/**
 * Shows the asset's static disclaimer. Throws if binding is null.
 */
private fun GoPlayDetailsFragment2.showTvodDisclaimerText(
    assetUserRentalInfo: AssetItem,
) {
    binding!!.rentalInfo.disclaimerText.text = assetUserRentalInfo.asset.disclaimerText
}
