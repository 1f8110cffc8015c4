/*
 * A singleton no-op Function0, so invoking it has no effect.
 */
package com.telvazo.android.presentation.home.fragment

object DismissChangeLanguageDialogAction : Function0<Unit> {

    override fun invoke() {
    }

}
