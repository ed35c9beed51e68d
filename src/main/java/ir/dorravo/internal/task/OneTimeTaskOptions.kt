package ir.dorravo.internal.task

import androidx.work.ExistingWorkPolicy

/**
 * Using this class, along [MetrixTask], you can schedule a task.
 * */
internal abstract class OneTimeTaskOptions : TaskOptions() {

    /**
     * APPEND by default, so a new task queues after existing work.
     */
    open fun existingWorkPolicy(): ExistingWorkPolicy? = ExistingWorkPolicy.APPEND

}
