package network

import com.bs.doostino.app.api.ApiCalls

/**
 * The API helper the banner's view-model factory is built with; holds the app's Retrofit service.
 */
class ErrorEventListener(val apiService: ApiCalls)
