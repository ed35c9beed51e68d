package app.facetrack

/**
 * The units held in order by TaskQueue.
 */
interface Task {
    fun process(data: wf.a_2?): Boolean
    fun start()
}
