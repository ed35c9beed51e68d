/*
 * Finds the nearest ViewModelStoreOwner by walking up from the BannerView through its parent
 * ViewGroups. It then gets a BannerViewModel stored for that owner through a factory that wraps
 * the shared API service.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zennovan.sdk.view.BannerView
import network.ErrorEventListener
import app.api.ApiClient
import viewmodel.ApiViewModelFactory

class BannerViewModelLazy(val bannerView: BannerView) : () -> BannerViewModel {
    override fun invoke(): BannerViewModel {
        val apiService = ApiClient.getService(bannerView.context)
        val errorEventListener = ErrorEventListener(apiService)
        val factory = ApiViewModelFactory(errorEventListener)

        // Find the appropriate ViewModelStoreOwner
        val owner = generateSequence<View>(bannerView) { view ->
            view.parent as? ViewGroup
        }.mapNotNull { it as? ViewModelStoreOwner }
            .firstOrNull()

        // The walk starts at bannerView itself, so the !! throws when no view on the path is an
        // owner.
        return ViewModelProvider(owner!!, factory).get(BannerViewModel::class.java)
    }
}
