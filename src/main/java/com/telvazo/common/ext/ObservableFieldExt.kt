package com.telvazo.common.ext

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * Calls [callback] with the field's current value and again on each change; null values are
 * skipped. The callback stays registered as long as the field lives.
 */
fun <T> ObservableField<T>.observeField(callback: (T) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            get()?.let(callback)
        }
    })
    get()?.let(callback)
}
