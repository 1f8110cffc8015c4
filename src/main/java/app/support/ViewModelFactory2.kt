/*
 * Supplies ViewModelProvider with the injected lazily provided view model, cast to whatever class
 * is requested.
 */
package app.support

import dagger.Lazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class ViewModelFactory2<VM : ViewModel> @Inject constructor(
    val provider: Lazy<VM>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
}
