/*
 * Handles a retry request for a task: it completes the worker future with Result.retry() unless
 * the attempt limit stored in the input data is reached.
 */
package ir.dorravo.task.result

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import ir.dorravo.internal.task.MetrixTask

internal class TaskRetryAction(
    private val task: MetrixTask,
    private val onMaxRetries: () -> Unit,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
) : () -> Unit {
    override fun invoke() {
        val maxRetries = task.inputData.keyValueMap["%max_attempts_count"] as? Int ?: -1
        // -1 means no limit. With a limit of 3 and runAttemptCount 2, 2 + 1 >= 3, so the limit
        // handlers run and the completer is not set here.
        if (maxRetries != -1 && task.runAttemptCount + 1 >= (task.inputData.keyValueMap["%max_attempts_count"] as? Int
                ?: -1))
            task.onMaximumRetriesReached()
                .also { onMaxRetries.invoke() }
        else
            task.logResult("Retry").also { completer.set(ListenableWorker.Result.retry()) }
    }
}
