/*
 * Hands the parcel's messages to the sender and, once that call returns, marks the task result as
 * successful.
 */
package ir.dorravo.messaging.send

import ir.dorravo.internal.task.TaskResult

internal class ParcelSuccessAction(
    private val sender: ParcelSender,
    private val parcel: StampedParcel,
    private val result: TaskResult
) : () -> Unit {
    override fun invoke() = sender
        .send(parcel.messages)
        .also { result.success() }
}
