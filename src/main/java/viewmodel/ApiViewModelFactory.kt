/*
 * Builds only BannerViewModel, with no arguments; any modelClass that is neither BannerViewModel
 * nor a supertype of it throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.banner.BannerViewModel
import network.ErrorEventListener

class ApiViewModelFactory(
    val apiHelper: ErrorEventListener,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BannerViewModel::class.java)) {
            return BannerViewModel() as T
        }
        throw IllegalArgumentException("Unknown class name")
    }
}
