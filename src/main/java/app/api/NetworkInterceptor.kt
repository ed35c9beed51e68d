package app.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the refresh client: a refreshed token must come from the server, so
 * neither the request nor its answer is served from or kept in a cache.
 */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Cache-Control", "no-cache").build()
        return chain.proceed(request).newBuilder().header("Cache-Control", "no-store").build()
    }
}
