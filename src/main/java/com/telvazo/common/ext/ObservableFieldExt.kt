package com.telvazo.common.ext

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * Calls [callback] with the field's current value and again on each change; null values are
 * skipped. The callback stays registered until the returned callback is removed from the field.
 */
fun <T> ObservableField<T>.observeField(callback: (T) -> Unit): Observable.OnPropertyChangedCallback {
    val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            get()?.let(callback)
        }
    }
    addOnPropertyChangedCallback(propertyCallback)
    get()?.let(callback)
    return propertyCallback
}
