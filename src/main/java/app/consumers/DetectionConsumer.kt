package app.consumers

import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.core.util.Consumer
import app.facetrack.FaceAnalyzer
import app.facetrack.TaskQueue

/**
 * Drives the liveness steps with the faces found in each frame: the queue's current task is
 * started on its first frame and gets the single face of each frame until it completes; then the
 * next task follows. More than one face reports state 1 and is not processed.
 */
class DetectionConsumer(
    private val queue: TaskQueue,
    private val kind: Int,
    private val analyzer: FaceAnalyzer
) : Consumer<MlKitAnalyzer.Result> {
    override fun accept(result: MlKitAnalyzer.Result) {
        // A frame the detector failed on is skipped.
        val faces = result.getValue(analyzer.detector) ?: return
        // Past the last task there is nothing left to run.
        val task = queue.tasks.getOrNull(queue.index) ?: return
        if (queue.previous != queue.index) {
            queue.previous = queue.index
            queue.updateState(task, -1)
            task.start()
            queue.listener?.onTaskStarted(task)
        }
        if (faces.size > 1) {
            queue.updateState(task, 1)
            return
        }
        queue.updateState(task, 0)
        if (task.process(faces.firstOrNull())) {
            queue.listener?.onTaskCompleted(task)
            queue.index++
        }
    }
}
