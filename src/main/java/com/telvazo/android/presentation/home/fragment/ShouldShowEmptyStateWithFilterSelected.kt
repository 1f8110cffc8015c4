/*
 * True only when all three flags hold; for example, (true, true, false) yields false.
 */
package com.telvazo.android.presentation.home.fragment

internal fun shouldShowEmptyStateWithFilterSelected(
    first:Boolean,
    second:Boolean,
    third:Boolean,
):Boolean{
    return first && second && third
}
