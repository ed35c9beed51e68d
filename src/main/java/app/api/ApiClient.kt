/*
 * Builds and caches one Retrofit service for the app's API, and passes every request first through
 * a signing step that adds random and hash query parameters, then through a step that attaches the
 * stored bearer token. getService must run before anything else, because it records the context
 * that refreshToken and the interceptors read through appContext. When an authenticated call
 * returns 403, TokenAuthInterceptor holds refreshLock while refreshToken calls the refresh
 * endpoint synchronously through a separately built AuthApiClient service. It then retries once
 * with the new token, or clears the session and returns a locally built 404.
 */
package app.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.bottomsheet.DeviceInfo
import app.bottomsheet.ViewUtils
import com.bs.doostino.app.AppHelper
import com.bs.doostino.app.SessionStore
import com.bs.doostino.app.activity.SplashActivity
import com.bs.doostino.app.api.ApiCalls
import com.bs.doostino.app.api.StringConverterFactory
import com.microsoft.appcenter.analytics.Analytics
import com.std.ichat.app.R
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.security.SecureRandom
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionLogout

object ApiClient {
    var baseUrl: String? = null
    /**
     * Once this is non-null, getService returns it without rebuilding, so the context passed to
     * later calls is ignored and appContext keeps the first one.
     */
    var service: ApiCalls? = null
    var httpClient: OkHttpClient? = null
    /**
     * refreshToken and the interceptors dereference this with !!, so they fail if getService has
     * not run first.
     */
    var appContext: Context? = null

    @JvmStatic
    fun getService(context: Context): ApiCalls {
        if (service == null) {
            baseUrl = context.resources.getString(R.string.server)
            appContext = context
            val builder = createClientBuilder()
            // Interceptors run in the order they are added. The signing interceptor rewrites the
            // URL before the token interceptor copies the request, so the first attempt and any
            // retry carry the same r and c values.
            httpClient = builder
                    .addInterceptor(SignedQueryInterceptor())
                    .addInterceptor(TokenAuthInterceptor())
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()

            // StringConverterFactory is registered before Gson, so Retrofit asks it first for each
            // type and Gson handles only the types it declines.
            service = Retrofit.Builder()
                    .baseUrl(baseUrl!!)
                    .client(httpClient)
                    // Replies reach the callbacks on the main thread, as Retrofit does on Android.
                    .callbackExecutor(ContextCompat.getMainExecutor(context))
                    .addConverterFactory(StringConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiCalls::class.java)
        }
        return service!!
    }

    fun createClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    /**
     * Returns a status: 0 with no stored token, 200 when the reply's operation is "success" and
     * the new token is saved, 404 for a successful reply with any other operation, the HTTP code
     * for an unsuccessful reply, and 500 on IOException. It blocks the calling thread, which here
     * is the interceptor's.
     */
    fun refreshToken(latestUrl: String): Int {
        val token = SessionStore.getToken(appContext)
        if (token == null) {
            return 0
        } else {
            // The auth client is built on the first refresh and cached in AuthApiClient. It does
            // not include TokenAuthInterceptor, so the refresh call does not re-enter this refresh
            // path.
            if (AuthApiClient.service == null) {
                AuthApiClient.baseUrl = appContext!!.resources.getString(R.string.server)
                val logging = HttpLoggingInterceptor()
                logging.level = HttpLoggingInterceptor.Level.BASIC

                AuthApiClient.httpClient = OkHttpClient.Builder()
                        .readTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(SignedQueryInterceptor())
                        .addInterceptor(AuthApiClient.HeaderInterceptor())
                        .addInterceptor(logging)
                        .addNetworkInterceptor(NetworkInterceptor())
                        .build()

                AuthApiClient.service = Retrofit.Builder()
                        .baseUrl(AuthApiClient.baseUrl!!)
                        .client(AuthApiClient.httpClient)
                        .addConverterFactory(StringConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(ApiCalls::class.java)
            }

            // Sends the stored refresh token and current token, the API key, and the device time
            // zone id in lowercase, for example "europe/berlin".
            val call = AuthApiClient.service!!.authRefresh(
                    SessionStore.getToken(appContext).refToken,
                    SessionStore.getToken(appContext).token,
                    appContext!!.getString(R.string.api_key),
                    TimeZone.getDefault().id.lowercase(Locale.getDefault())
            )
            try {
                val response = call.execute()
                return if (response.isSuccessful && response.body() != null && response.body()!!.operation == "success") {
                    val createdToken = SessionStore.getToken(appContext)
                    // Only the access token is replaced; the stored refresh token is kept as it
                    // was.
                    createdToken.token = response.body()!!.token
                    SessionStore.saveToken(appContext, createdToken)
                    200
                } else if (response.isSuccessful && response.body() != null) {
                    val user = SessionStore.getUser(appContext)
                    if (user != null) {
                        val params = HashMap<String, String?>()
                        params["userId"] = user.id?.toString()
                        params["code"] = response.code().toString()
                        params["message"] = response.message()
                        params["latestUrl"] = latestUrl
                        Analytics.trackEvent("refreshToken-" + user.id, params)
                    }
                    404
                } else {
                    // For example, a 401 from the refresh endpoint returns 401, which the
                    // interceptor treats as a failure because only 200 counts as success.
                    response.code()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Only IOException maps to 500. Other exceptions propagate, and the interceptor
                // releases refreshLock before rethrowing them.
                return 500
            }
        }
    }

    /**
     * Adds r, a random string made of two SecureRandom longs concatenated and then reversed, and
     * c, the md5 of r followed by the signature key. setQueryParameter replaces any existing r or
     * c instead of appending a second one.
     */
    class SignedQueryInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            val originalHttpUrl = original.url

            val formatter = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH)
            val d = formatter.format(Date()).lowercase()
            var rValue: String  = ""
            try {
                val random = SecureRandom()
                rValue = random.nextLong().toString() + random.nextLong().toString()
            } catch (e: Exception) {
                val random = SecureRandom()
                rValue = random.nextLong().toString() + random.nextLong().toString()
            }
            val stringBuffer = StringBuffer(rValue)
            // Example: the longs 123 and -45 give "123-45", which reverses to "54-321", so a minus
            // sign can land anywhere in r.
            stringBuffer.reverse()
            rValue = stringBuffer.toString()
            var sign = rValue + String(DeviceInfo.SIGNATURE_KEY)
            sign = AppHelper.md5(sign)
            val item = "$d${String(DeviceInfo.SIGNATURE_KEY)}"
            AppHelper.md5(item)

            val url = originalHttpUrl.newBuilder()
                    .setQueryParameter("r", rValue)
                    .setQueryParameter("c", sign)
                    .build()
            val request: Request = original.newBuilder().url(url).build()
            return chain.proceed(request)
        }
    }

    class TokenAuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = SessionStore.getToken(appContext)
            // When proceed throws here, the exception propagates to the caller.
            if (token == null) {
                try {
                    return chain.proceed(chain.request())
                } catch (e: IOException) {
                    e.printStackTrace()
                    throw e
                }
            }

            // This locks the interceptor instance, and getService installs a single instance, so
            // authenticated requests on that client pass through this block one at a time,
            // including their network calls.
            synchronized(this) {
                // The token is read again because another thread may have cleared or replaced it
                // between the first check and acquiring the lock.
                val token = SessionStore.getToken(appContext)
                if (token != null) {
                    // Add Authorization header to the request.
                    val request = chain.request()
                    // header() replaces any existing Authorization value, while addHeader appends
                    // Accept and Accept-Language even if the request already has them.
                    val newRequest = request.newBuilder()
                            .header("Authorization", java.lang.String.format("Bearer %s", token.token))
                            .addHeader("Accept", "application/json")
                            .addHeader("Accept-Language", "fa").build()
                    // Proceed with the new request.
                    val response = try {
                        // Any exception, not only IOException, becomes a null response, and that
                        // null leads to the local 404 below instead of an error.
                        chain.proceed(newRequest)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // This runs after every authenticated attempt, whether it succeeded or failed,
                    // and before the status is checked.
                    ViewUtils.onRequestFinished(appContext)
                    // Check if the response has a 403 status code
                    return if (response != null && response.code == 403) {
                        // The 403 body is closed so its connection is released; only the retried
                        // response is handed back.
                        response.close()
                        // Refresh the token
                        refreshLock.lock()
                        // Every path unlocks refreshLock exactly once: the catch unlocks before
                        // rethrowing, and each branch unlocks before retrying or logging out.
                        val responseStatus = try {
                            refreshToken(request.url.toString())
                        } catch (e: Throwable) {
                            refreshLock.unlock()
                            throw e
                        }
                        // Only 200 counts as success; 0, 404, 500 or any other status ends the
                        // session.
                        if (responseStatus == 200) {
                            val newToken = SessionStore.getToken(appContext)
                            // Retry the original request with the new token
                            val newAuthRequest = request.newBuilder()
                                    .header("Authorization", String.format("Bearer %s", newToken.token))
                                    .addHeader("Accept", "application/json")
                                    .addHeader("Accept-Language", "fa")
                                    .build()
                            refreshLock.unlock()
                            try {
                                chain.proceed(newAuthRequest)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // A failed retry also yields the local 404 rather than an
                                // exception.
                                unauthorizedResponse(chain)
                            }
                        } else {
                            refreshLock.unlock()
                            // The flag and token are cleared before SessionLogout runs, so later
                            // requests take the no-token path.
                            SessionStore.putBoolean(appContext, "RegisterCompleted", false)
                            SessionStore.saveToken(appContext, null)
                            SessionLogout.perform(appContext!!)
                            unauthorizedResponse(chain)
                        }
                    } else if (response == null) {
                        unauthorizedResponse(chain)
                    } else {
                        response
                    }
                } else {
                    // This runs when the token was cleared between the unlocked check and the
                    // locked one. The code casts appContext to Activity to finish it, so the cast
                    // throws unless appContext is an Activity.
                    SessionStore.putBoolean(appContext, "RegisterCompleted", false)
                    SessionStore.saveToken(appContext, null)
                    val intent = Intent(appContext, SplashActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    appContext!!.startActivity(intent)
                    (appContext as Activity?)!!.finish()
                    return unauthorizedResponse(chain)
                }
            }
        }

        companion object {
            /**
             * A companion field shared by all instances, so at most one refresh runs at a time.
             */
            val refreshLock = ReentrantLock()

            /**
             * Builds a 404 with the message "notfound" and an empty JSON body, tied to the current
             * request, without touching the network. Callers get a failed reply instead of an
             * exception.
             */
            fun unauthorizedResponse(chain: Interceptor.Chain): Response {
                return Response.Builder()
                        .code(404)
                        .message("notfound")
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_0)
                        .body(ResponseBody.create("application/json".toMediaTypeOrNull(), "".toByteArray()))
                        .addHeader("content-type", "application/json")
                        .build()
            }
        }
    }
}
