/*
 * Works like ParcelSuccessAction but takes one argument, which it ignores: it sends the parcel's
 * messages, then marks the task successful.
 */
package ir.dorravo.messaging.send

import ir.dorravo.internal.task.TaskResult

internal class ParcelSuccessCallback(
    private val sender: ParcelSender,
    private val parcel: StampedParcel,
    private val result: TaskResult
) : (Any?) -> Unit {
    override fun invoke(e: Any?) = sender
        .send(parcel.messages)
        .also { result.success() }
}
