/*
 * Describes how a task is scheduled: subclasses must name the task class and network type, while
 * attempt limit, backoff and id have overridable defaults.
 */
package ir.dorravo.internal.task

import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import ir.dorravo.utils.common.Time
import kotlin.reflect.KClass

internal abstract class TaskOptions {
    abstract fun task(): KClass<out MetrixTask>

    abstract fun networkType(): NetworkType

    open fun maxAttemptsCount(): Int = -1

    open fun backoffDelay(): Time? = null

    open fun backoffPolicy(): BackoffPolicy? = null

    open fun taskId(): String? = null

}
