package ir.dorravo.internal.task

import androidx.work.ExistingPeriodicWorkPolicy
import ir.dorravo.utils.common.Time

/**
 * Using this class, along [MetrixTask], you can schedule a periodic task.
 * */
internal abstract class PeriodicTaskOptions : TaskOptions() {

    abstract fun repeatInterval(): Time

    abstract fun flexibilityTime(): Time

    /**
     * KEEP by default, so existing scheduled periodic work is left unchanged.
     */
    open fun existingWorkPolicy(): ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP

}
