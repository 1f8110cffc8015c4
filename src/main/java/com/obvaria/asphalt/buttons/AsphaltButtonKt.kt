/*
 * Custom drawable state that AsphaltButton merges in while it is loading.
 */
package com.obvaria.asphalt.buttons

import com.obvaria.asphalt.R

internal val STATE_LOADING = intArrayOf(R.attr.loading)
