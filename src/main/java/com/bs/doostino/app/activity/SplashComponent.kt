package com.bs.doostino.app.activity

import java.util.Collections
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response

class SplashComponent : xd.f_2 {

    override fun a(container: xd.t_2): Any {
        val set = container.d(kf.d_2::class.java)
        // Double-checked lazy init: the second read inside the lock keeps two threads from each
        // creating a kf.c_2.
        var registrar = kf.c_2.b
        if (registrar == null) {
            synchronized(kf.c_2::class.java) {
                registrar = kf.c_2.b
                if (registrar == null) {
                    registrar = kf.c_2()
                    kf.c_2.b = registrar
                }
            }
        }
        return kf.b_2(set, registrar)
    }

    companion object {

        @JvmStatic
        fun lerp(view: Float, start: Float, end: Float, progress: Float): Float {
            // Example: view 3, start 1, end 2, progress 5 gives (3 - 1) * 2 + 5 = 9.
            return (view - start) * end + progress
        }

        @JvmStatic
        fun concat(str1: Any?, str2: Any?, str3: Any?): String {
            val builder = StringBuilder()
            builder.append(str1).append(str2).append(str3)
            return builder.toString()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
            // Copies first, so later changes to the passed map do not show through the returned
            // view.
            val copy = HashMap<Any?, Any?>(map)
            return Collections.unmodifiableMap(copy)
        }

        @JvmStatic
        fun isSuccessful(call: Call<*>, s: String, response: Response<*>, s1: String): Boolean {
            return response.isSuccessful
        }
    }
}
