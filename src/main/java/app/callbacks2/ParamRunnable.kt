/*
 * Runs one of three deferred actions chosen by id, using target, argument and extra as the types
 * that id expects. Id 0 adds the callback to control.z_3.a and maps it to its executor in
 * control.z_3.b. Id 1 calls query.a() and then throws. Any other id passes all three values to
 * EglRenderer.f.
 */
package app.callbacks2

import androidx.activity.o_2
import androidx.camera.core.impl.p_2
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import app.callbacks2.r_2
import java.util.concurrent.Executor

class ParamRunnable(val id: Int, val target: Any?, val argument: Any?, val extra: Any?) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                val control = target as r_2
                val executor = argument as Executor
                val callback = extra as p_2
                val callbacks = control.z_3
                callbacks.a.add(callback)
                callbacks.b.put(callback, executor)
            }
            1 -> {
                o_2.d(target)
                val query = argument as f3.e_2
                val program = extra as androidx.room.o_2
                query.a()
                // This path always ends in a NullPointerException.
                throw NullPointerException()
            }
            else -> {
                EglRenderer.f(target as EglRenderer, argument as EglBase.Context, extra as IntArray)
            }
        }
    }

}
