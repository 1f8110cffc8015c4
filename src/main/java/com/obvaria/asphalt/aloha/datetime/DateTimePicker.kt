/*
 * Builds Material date and time pickers from builders the caller has already set up, and gives
 * each one the library's own picker theme before building it.
 */
package com.obvaria.asphalt.aloha.datetime

import com.obvaria.asphalt.aloha.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker

internal fun getDatePicker(builder: MaterialDatePicker.Builder<Long>): MaterialDatePicker<Long> {
    // The theme is set last, so it replaces any theme the caller put on the builder.
    return builder.setTheme(R.style.AlohaDatePickerTheme).build()
}

internal fun getTimePicker(builder: MaterialTimePicker.Builder): MaterialTimePicker {
    return builder.setTheme(R.style.AlohaTimePickerTheme).build()
}
