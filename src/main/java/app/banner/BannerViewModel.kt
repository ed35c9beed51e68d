package app.banner

import androidx.lifecycle.ViewModel

/**
 * View model of a banner ad view, held by the nearest ViewModelStoreOwner (BannerViewModelLazy).
 */
class BannerViewModel : ViewModel()
