package com.telvazo.android.presentation.home.fragment

import app.support.DateHeaderItem
import app.support.GroupItem
import kotlin.math.ceil
import kotlin.math.roundToInt

// A date header closes the current row; other items fill a share of the row by their span size.
internal fun countRowsIn(snapshot: Iterable<GroupItem<*>?>, spanCount: Int, rowCount: Int): Int {
    var rowCount1 = rowCount
    var itemContribution = 0f

    snapshot.filterNotNull().run {
        for (item in this) {
            when (item) {
                is DateHeaderItem -> {
                    // A partly filled row still counts as a whole row. With spanCount 4, spans 2,
                    // 2 and 1 give 1.25, which adds 2 rows.
                    rowCount1 += ceil(itemContribution).roundToInt()
                    itemContribution = 0f

                    continue
                }
            }

            val span = item.getSpanSize(spanCount)

            itemContribution += span.toFloat() / spanCount
        }
    }

    // Rows after the last header, which no header closes.
    rowCount1 += ceil(itemContribution).roundToInt()

    return rowCount1
}
