/*
 * A Firebase component factory that builds the user-agent publisher, together with static helpers
 * for arithmetic, string joining, read-only map copies and reading a Retrofit response status.
 */
package com.bs.doostino.app.activity

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import java.util.Collections
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response

class SplashComponent : ComponentFactory<Any> {

    /**
     * Firebase's user-agent publisher over the container's library versions and the global
     * version registrar (built by the library's own factory; its constructor is not public).
     */
    override fun create(container: ComponentContainer): Any {
        return DefaultUserAgentPublisher.component().factory.create(container)
    }

    companion object {

        @JvmStatic
        fun lerp(view: Float, start: Float, end: Float, progress: Float): Float {
            // Computes (view − start) × end + progress; for example view 3, start 1, end 2 and
            // progress 5 give (3 − 1) × 2 + 5 = 9.
            return (view - start) * end + progress
        }

        @JvmStatic
        fun concat(str1: Any?, str2: Any?, str3: Any?): String {
            // StringBuilder.append writes a null argument as the text "null", so concat(null, "a",
            // 1) returns "nulla1".
            val builder = StringBuilder()
            builder.append(str1).append(str2).append(str3)
            return builder.toString()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
            // The copy keeps later changes to the source map from showing through, and the wrapper
            // throws UnsupportedOperationException on any attempt to modify it.
            val copy = HashMap<Any?, Any?>(map)
            return Collections.unmodifiableMap(copy)
        }

        @JvmStatic
        fun isSuccessful(call: Call<*>, s: String, response: Response<*>, s1: String): Boolean {
            return response.isSuccessful
        }
    }
}
