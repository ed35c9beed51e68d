/*
 * Lets a task report its outcome by invoking whichever of the three callbacks its creator
 * supplied.
 */
package ir.dorravo.internal.task

internal class TaskResult internal constructor(
    private val onSuccess: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFailure: () -> Unit
) {

    fun success() {
        onSuccess()
    }

    fun retry() {
        onRetry()
    }

    fun failure() {
        onFailure()
    }

}
