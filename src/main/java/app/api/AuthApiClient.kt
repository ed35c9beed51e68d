package app.api

import com.bs.doostino.app.api.ApiCalls
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The client of auth/refresh/ alone: built once by ApiClient.refreshToken, without the token
 * interceptor, so a refresh can never ask for another refresh.
 */
object AuthApiClient {
    var baseUrl: String? = null
    var service: ApiCalls? = null
    var httpClient: OkHttpClient? = null

    /** The headers every app request carries, without the Authorization of an expired token. */
    class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("Accept-Language", "fa")
                .build()
            return chain.proceed(request)
        }
    }
}
