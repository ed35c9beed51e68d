package app.facetrack

import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Size
import app.consumers.DetectionConsumer
import com.google.android.gms.internal.clearcut.b0_2
import app.sdk.f_2
import z.e0_2
import z.f1_2

/**
 * The overrides forward to processor. c also records the larger side of the config.
 */
class FaceAnalyzer(queue: TaskQueue) : e0_2.a_2 {
    val detector = ab.b_2.g(wf.d_2(2, 1, 2, 1, 0.15f))
    /**
     * The processor gets a main-looper Handler and a DetectionConsumer feeding the queue.
     */
    val processor = p0.c_2(
        b0_2.i(detector),
        f_2(Handler(Looper.getMainLooper())),
        DetectionConsumer(queue, 1, this),
    )
    var maxSize: Int = 640

    override fun a(matrix: Matrix) {
        processor.a(matrix)
    }

    override fun b(): Size {
        return processor.b()
    }

    override fun c(config: f1_2) {
        // Stays 640 until a config arrives. Afterwards it holds the larger of config.f and
        // config.g.
        maxSize = maxOf(config.f, config.g)
        processor.c(config)
    }

    override fun d(): Int {
        return processor.b
    }
}
