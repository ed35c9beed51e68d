/*
 * Holds a fixed, non-empty list of tasks, a pending list and index fields. It reports state
 * changes to an optional listener.
 */
package app.facetrack

import java.util.LinkedList

class TaskQueue (vararg tasks: Task) {

    val tasks: List<Task> = tasks.toList()
    var listener: Listener? = null

    val pending: LinkedList<Task>
    var index = 0
    var previous = -1
    var current = -1

    init {
        if (tasks.isEmpty()) {
            throw IllegalStateException("no tasks")
        }
        this.pending = LinkedList()
    }

    /**
     * A repeated state is dropped. A state of -1 resets current without notifying, so the sequence
     * 2, -1, 2 makes the listener hear 2 twice.
     */
    fun updateState(task: Task, state: Int) {
        if (state == current) {
            return
        }
        current = state

        if (state == -1) return
        listener?.onStateChanged(task, state)
    }

    interface Listener {
        fun onStateChanged(task: Task, newState: Int)
        fun onTaskStarted(lastTask: Task)
        fun onTaskCompleted(task: Task)
    }
}
