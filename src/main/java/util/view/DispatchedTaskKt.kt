/*
 * Small view and coroutine helpers: the on-screen position of a view, a check for states 1 and 2,
 * and resume, which completes a dispatched task's continuation with its stored result. With
 * useMode, the continuation runs inside its own coroutine thread context, installed before the
 * call and restored afterward. Without it, the delegate is resumed directly.
 */
package util.view

import android.graphics.Point
import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

fun getScreenLocation(view: View): Point {
    val location = intArrayOf(0, 0)
    view.getLocationOnScreen(location)
    return Point(location[0], location[1])
}

val Int.isActiveState: Boolean get() = this == 1 || this == 2

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    // The state is taken once and read both ways: an exceptional state gives a failed Result, and
    // any other state gives a success holding the task's value.
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(state))
    when {
        useMode -> {
            // resume the wrapped continuation inside its own thread context
            val dispatched = delegate as DispatchedContinuation<T>
            val continuation = dispatched.continuation
            val context = continuation.context
            val oldValue = updateThreadContext(context, dispatched.countOrElement)
            // When thread elements were installed, an undispatched completion may take over
            // restoring them later.
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                continuation.resumeWith(result)
            } finally {
                // Runs in finally, so the context is restored even if resumeWith throws, unless an
                // undispatched completion still needs it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        }
        else -> delegate.resumeWith(result)
    }
}
