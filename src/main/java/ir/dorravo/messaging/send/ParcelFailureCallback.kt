/*
 * Failure handler for sending a stamped parcel: it logs a warning with the parcel's message count
 * and the error's cause, then asks the task result to retry.
 */
package ir.dorravo.messaging.send

import ir.dorravo.internal.log.Mlog
import ir.dorravo.internal.task.TaskResult

internal class ParcelFailureCallback(
    private val sender: ParcelSender,
    private val parcel: StampedParcel,
    private val result: TaskResult
) : (Any?) -> Unit {

    override fun invoke(e: Any?) = Mlog.warn("Messaging", "Parcel sending failed, scheduling a retry",
        (e as Throwable), "Event Count" to parcel.messages.size, "Cause" to e.localizedMessage
    ).also { result.retry() }.let {}

}
