/*
 * Acts as a coroutine exception handler element that does work only on API 26 and 27. There it
 * uses reflection once to find Thread's getUncaughtExceptionPreHandler, caches the lookup result,
 * and passes each exception to the handler that method returns. On other API levels, and when the
 * lookup fails, nothing happens.
 */
package app.dispatch2

import android.os.Build
import common.ExceptionHandler
import coroutine.ContextElement
import coroutine.CoroutineContext
import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal class LegacyUncaughtHandler : ContextElement(ExceptionHandler.Key), ExceptionHandler {
    @Volatile
    private var _preHandler: Any? = this // either Method or this for not yet initialized

    // Hands the exception to the platform pre-handler on API 26 and 27
    override fun handleUncaught(context: CoroutineContext, exception: Throwable) {
        val sdk = Build.VERSION.SDK_INT
        if (26 <= sdk && sdk < 28) {
            var action = _preHandler
            if (action === this) {
                action = try {
                    val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // The method is invoked with a null receiver, so only a public static method
                    // is accepted.
                    if (!Modifier.isPublic(method.modifiers) || !Modifier.isStatic(method.modifiers)) null else method
                } catch (e: Throwable) {
                    null
                }
                _preHandler = action // either method or null
            }
            (action as Method?)?.invoke(null)?.let { handler ->
                (handler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }
}
