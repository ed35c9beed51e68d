/*
 * Bridges future completers and failure reports to several owners, with kind choosing the branch
 * and target and extra cast to whatever that branch needs. A kind that does not match the runtime
 * types of target and extra throws ClassCastException at the cast. Failure closes an ImageDetector
 * and reports an empty list. Completer attachment either hooks a stream-update callback into a
 * builder or ties the completer to an AsyncJob.
 */
package app.tasks

import androidx.camera.core.impl.g2_2
import coroutine.DeferredCompletion
import executors.ExecutorProvider
import futures.FutureAdapter
import jobs.AsyncJob
import listeners.FailureListener
import vision.ImageDetector
import java.util.concurrent.atomic.AtomicBoolean

// Unified callback for multiple task requirements
class MultiTaskCallback(private val target: Any, private val kind: Int, private val extra: Any) :
    FutureAdapter.Resolver, FailureListener {

    /**
     * The error is not inspected: the detector is closed first, then the callback in extra gets an
     * empty list.
     */
    override fun onFailure(error: Exception) {
        val detector = target as ImageDetector
        val callback = extra as (List<Any>) -> Unit
        detector.close()
        callback(emptyList())
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any? {
        when (kind) {
            0 -> {
                val owner = target as VideoCaptureCase
                val builder = extra as g2_2.b_2

                val key = "androidx.camera.video.VideoCapture.streamUpdate"

                // The completer's hash is stored under key in the builder's nested map before any
                // callback is registered.
                builder.b.g.a.put(key, completer.hashCode())

                // One flag instance is shared by the update callback and the cancellation
                // listener.
                val done = AtomicBoolean(false)

                val callback = StreamUpdateCallback(done, completer, builder)

                // The cancellation listener is registered before the callback is added to
                // builder.b.
                completer.addCancellationListener(
                    StreamUpdateCancel(0, done, builder, callback),
                    ExecutorProvider.directExecutor()
                )
                builder.b.b(callback)
                // The returned tag is built from the key and the hash in hex; a hash of 255 gives
                // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                return String.format("%s[0x%x]", key, completer.hashCode())
            }

            else -> {
                val owner = target as AsyncJob
                // Every kind other than 0 lands here. DeferredCompletion gets the completer and
                // the job and is registered through invokeOnCompletion. extra is returned
                // unchanged.
                val deferred = DeferredCompletion(completer, owner)
                owner.invokeOnCompletion(deferred)
                return extra
            }
        }
    }
}
