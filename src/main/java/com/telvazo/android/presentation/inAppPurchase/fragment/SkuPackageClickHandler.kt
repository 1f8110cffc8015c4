/*
 * Turns a package click into toggleItem, keyed by the product details' hashCode widened to Long.
 */
package com.telvazo.android.presentation.inAppPurchase.fragment

import com.android.billingclient.api.ProductDetails

internal class SkuPackageClickHandler(
  private val fragment: PurchaseFragment,
  private val skuDetails: ProductDetails
) : () -> Unit {
  override fun invoke() {
    fragment.toggleItem(skuDetails.hashCode().toLong())
  }
}
