/*
 * Builds a Handler that posts asynchronous messages. API 28 and up use Handler.createAsync, found
 * by reflection. Older versions use the hidden (Looper, Callback, Boolean) constructor with async
 * set to true, or a plain Handler if that constructor is missing. The dispatcher wraps such a
 * handler for the main looper.
 */
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

fun createHandler(looper: Looper): Handler {
    val sdk = Build.VERSION.SDK_INT
    return when {
        sdk >= 28 -> {
            // Reflection errors here are not caught, so they propagate to the caller.
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        }
        else -> {
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }
            // The third argument, true, marks the handler's messages as asynchronous.
            constructor.newInstance(looper, null, true)
        }
    }
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any Throwable during creation makes this null, so users must handle a missing dispatcher.
 */
val dispatcher: BaseDispatcher? = try {
    MainHandlerDispatcher(createHandler(Looper.getMainLooper()))
} catch (e: Throwable) {
    null
}
